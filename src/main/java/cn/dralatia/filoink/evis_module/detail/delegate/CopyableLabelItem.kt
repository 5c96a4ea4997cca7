/*
 * Binds a list row that shows a label, its content text, a copy button and an optional left icon.
 * Taps on the copy button and the left icon are registered once at construction and then routed by
 * view id in onChildQuickClick. convert fills each recycled row from a VO.
 */
package cn.dralatia.filoink.evis_module.detail.delegate

import android.view.View
import android.view.ViewGroup

import androidx.core.util.Consumer

import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.baselib.utils.ClipboardUtils
import cn.dralatia.filoink.baselib.utils.createChildView

import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CopyableLabelItem(
    val onLeftIconClick: Consumer<VO>?
) :
    BaseQuickClickBinder<CopyableLabelItem.VO, BaseViewHolder>() {

    /**
     * Only child ids registered here are dispatched to onChildQuickClick.
     */
    init {
        addChildClickViewIds(R.id.copy_btn)
        addChildClickViewIds(R.id.leftIcon)
    }

    override fun onChildQuickClick(
        holder: BaseViewHolder,
        view: View,
        data: VO,
        position: Int
    ) {
        when (view.id) {
            R.id.copy_btn -> {
                // Copies the content, not the label, and then confirms with a toast on the
                // application context.
                ClipboardUtils.copyText(data.content)
                Utils.getApp().showToast("复制成功")
            }
            R.id.leftIcon -> {
                onLeftIconClick?.accept(data)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.setText(R.id.tv_title, data.label)
        holder.setText(R.id.tv_content, data.content)
        // setGone takes an is-gone flag, so the value is inverted: showDivider = false hides the
        // divider.
        holder.setGone(R.id.divider, !data.showDivider)
        holder.setImageResource(R.id.copy_btn, data.copyIcon)
        // The image is set only when leftIcon is present. When it is null, the whole container is
        // hidden below instead.
        if (data.leftIcon != null) {
            holder.setImageResource(R.id.leftIcon, data.leftIcon)
        }
        holder.setGone(R.id.leftIconContainer, data.leftIcon == null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(
            parent.createChildView(
                R.layout.view_evidence_detail_copy_label,
                false
            )
        )

    data class VO(
        val label: String,
        val content: String,
        val copyIcon: Int = R.drawable.icon_copy,
        val showDivider: Boolean,
        val leftIcon: Int? = null,
        val tag: String? = null
    )
}
