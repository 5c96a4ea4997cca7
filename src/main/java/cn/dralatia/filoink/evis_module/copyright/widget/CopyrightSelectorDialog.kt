package cn.dralatia.filoink.evis_module.copyright.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.dialog.showBottomCustomDialog
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.baselib.utils.createChildView
import cn.dralatia.filoink.databinding.DialogCopyrightSelectorBinding
import cn.dralatia.filoink.ext.dp2px

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhda.widget.recyclerview.v1.quickInitAdapter
import com.hhda.widget.recyclerview.v1.setDiffData
import com.kongzue.dialog.v3.CustomDialog
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class CopyrightSelectorDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : QMUIFrameLayout(context, attrs) {
    private val binding: DialogCopyrightSelectorBinding = DialogCopyrightSelectorBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        binding.tvSection.text = "请选择作品类型"
        // Rounds the panel's corners by 12 dp.
        this.setRadius(12.dp2px(), 3)
        this.setBackgroundColor(Color.WHITE)
        binding.list.quickInitAdapter()
            .addItemBinder(CopyrightItem::class.java, SelItem(), null)

    }
    fun setData(items: List<CopyrightItem>) {
        binding.list.setDiffData(items, false)
    }
    fun onItemClick(li: Consumer<CopyrightItem>) {
        this.itemClickLi = li
    }

    private var itemClickLi: Consumer<CopyrightItem>? = null

    inner class SelItem : BaseQuickClickBinder<CopyrightItem, BaseViewHolder>() {

        override fun onQuickClick(
            holder: BaseViewHolder,
            view: View,
            data: CopyrightItem,
            position: Int
        ) {
            super.onQuickClick(holder, view, data, position)
            // itemClickLi stays null until onItemClick is called, so taps before then are silently
            // ignored.
            this@CopyrightSelectorDialog.itemClickLi?.accept(data)
        }

        override fun convert(holder: BaseViewHolder, data: CopyrightItem) {
            holder.setText(R.id.tvLabel, data.content)
            // The selection mark shows only for the item whose isSel is true.
            holder.setGone(R.id.imSel, !data.isSel)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(parent.createChildView(R.layout.dialog_copyright_selector_item, false))
        }

    }

    data class CopyrightItem(val content: String, val value: Int, val isSel: Boolean = false)

    companion object {
        fun showDialog(ctx: Context?, items: List<CopyrightItem>, onItemClick: Consumer<CopyrightItem>) {
            // Any other context, including null, makes the call return without showing anything.
            if (ctx !is AppCompatActivity) return
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full width and
            // is as tall as its list.
            val params = RelativeLayout.LayoutParams(-1, -2)
            val dialog = CopyrightSelectorDialog(ctx)
            ctx.showBottomCustomDialog(dialog, params,
                onBindView = CustomDialog.OnBindView { baseDialog, viewin ->
                    val view = viewin as CopyrightSelectorDialog
                    view.setData(items)
                    view.onItemClick {
                        // The dialog is dismissed before the caller's consumer runs, so the caller
                        // sees the sheet already closing.
                        baseDialog.doDismiss()
                        onItemClick.accept(it)
                    }
                })

        }
    }
}
