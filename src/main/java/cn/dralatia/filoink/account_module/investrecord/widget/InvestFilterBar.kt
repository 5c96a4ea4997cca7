/*
 * Shows a horizontal row of recharge-type tabs, plus a fee rule button that opens
 * CoinRefundRuleDialog. A tab click goes from FilterTabBinder.onClick to handleItemClick. That
 * method rebuilds the adapter list so only tabs with the clicked value are selected. It then shows
 * or hides the rule button and reports the clicked position to the listener set through
 * setOnTabClickListener. The selection state lives only in the adapter's VO items.
 */
package cn.dralatia.filoink.account_module.investrecord.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.investrecord.dialog.CoinRefundRuleDialog
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.ViewInvestActivityFilterBarBinding
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhda.andcommon.util.dp2px
import com.hhda.andcommon.util.ifShow
import com.hhda.widget.recyclerview.v1.getBinderAdapter
import com.hhda.widget.recyclerview.v1.quickInitAdapter
import com.hhda.widget.recyclerview.v1.setDiffData
import com.ruffian.library.widget.RTextView

class InvestFilterBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private lateinit var mBinding: ViewInvestActivityFilterBarBinding

    init {
        // The binding must be inflated and attached to this layout first, because initFilterTabs
        // and showRuleBtn both read mBinding.
        mBinding = ViewInvestActivityFilterBarBinding.inflate(LayoutInflater.from(context), this, true)

        initFilterTabs()

        // The first tab starts selected, so the rule button starts hidden with a 16dp bottom
        // margin, matching what handleItemClick does for index 0.
        showRuleBtn(false)
        mBinding.feeRuleBtn.throttleFirstClick {
            CoinRefundRuleDialog.show(context)
        }
    }

    /**
     * Until a listener is set, clicks still change the selection but notify nobody.
     */
    private var onTabChange: Consumer<Int>? = null
    fun setOnTabClickListener(li: Consumer<Int>) {
        onTabChange = li
    }


    private fun initFilterTabs() {
        mBinding.filterTabs.apply {
            quickInitAdapter(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
                .addItemBinder(VO::class.java, FilterTabBinder(), null)
        }

        // The value fields 1 and 2 must stay distinct, since handleItemClick selects every tab
        // whose value equals the clicked one.
        mBinding.filterTabs.setDiffData(
            listOf(
                VO(true, "普通充值", 1),
                VO(false, "畅享无忧套餐充值", 2),
            ),
            false
        )
    }

    inner class FilterTabBinder : BaseItemBinder<VO, BaseViewHolder>() {

        override fun onClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
            super.onClick(holder, view, data, position)

            handleItemClick(data, position)
        }

        override fun convert(holder: BaseViewHolder, data: VO) {
            // The cast holds because onCreateViewHolder builds every item view as an RTextView.
            val itemView = holder.itemView as RTextView

            itemView.text = data.label
            itemView.helper.setCornerRadius(2.dp2px().toFloat())

            // Selected tabs get white text on the primary color, and unselected tabs get grey text
            // on a light grey background.
            val textColor = if (data.isSel) Color.WHITE else Color.parseColor("#999999")
            val bgColor = if (data.isSel) ColorUtils.getColor(R.color.color_app_primary) else Color.parseColor("#F5F5F5")

            itemView.helper.setTextColorNormal(textColor)
            itemView.helper.setBackgroundColorNormal(bgColor)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val v = RTextView(parent.context).apply {
                id = R.id.invest_filter_btn

                textSize = 14f

                setPadding(
                    15.dp2px(),
                    3.dp2px(),
                    15.dp2px(),
                    4.dp2px()
                )

                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = 12.dp2px()
                }
            }

            return BaseViewHolder(v)
        }
    }

    data class VO(
        val isSel: Boolean,
        val label: String,
        val value: Int,
    )

    /**
     * Clicking the second tab (value 2, index 1) turns the items into (false, 1) and (true, 2),
     * shows the rule button, and passes 1 to the listener.
     */
    private fun handleItemClick(clickItem: VO, index: Int) {
        mBinding.filterTabs.getBinderAdapter()?.run {

            mBinding.filterTabs.setDiffData(data.map { item ->
                if (item is VO) {
                    val newIsSel = (clickItem.value == item.value)
                    // copy creates a changed instance, so the diff update sees a new isSel and
                    // rebinds that row.
                    item.copy(isSel = newIsSel)
                } else {
                    item
                }
            }, false)

        }

        /**
         * The button's visibility is tied to the list position, not to the tab's value.
         */
        showRuleBtn(index == 1)

        onTabChange?.accept(index)
    }

    private fun showRuleBtn(show: Boolean) {
        // The margin is only adjusted when the parent gives LinearLayout params. Reassigning
        // layoutParams makes the new margin take effect.
        val filterTabParam = (mBinding.filterTabs.layoutParams as? LinearLayout.LayoutParams)?.apply {
            bottomMargin = if (show) 0 else 16.dp2px()
        }
        if (null != filterTabParam) {
            mBinding.filterTabs.layoutParams = filterTabParam
        }

        mBinding.feeRuleBtn.ifShow(show)
    }
}
