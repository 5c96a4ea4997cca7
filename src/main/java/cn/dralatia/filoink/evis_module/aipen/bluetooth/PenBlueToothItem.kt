/*
 * Renders one discovered pen as a row with its name and MAC address, and forwards row clicks to
 * the callback it is given. The activity registers it for VO items and passes a callback that
 * connects to the tapped device.
 */
package cn.dralatia.filoink.evis_module.aipen.bluetooth

import android.view.View
import android.view.ViewGroup
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.baselib.utils.createChildView
import cn.dralatia.filoink.ext.dp2px
import cn.dralatia.filoink.ext.getMarginLayoutParams
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class PenBlueToothItem(val onItemClick:(item: VO ) -> Unit) :
    BaseQuickClickBinder<PenBlueToothItem.VO, BaseViewHolder>() {

    /**
     * Click events come from BaseQuickClickBinder and hand the bound VO to the activity's
     * callback.
     */
    override fun onQuickClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        onItemClick.invoke(data)
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.setText(R.id.tv_name, data.name)
        holder.setText(R.id.tv_address, data.mac)
        // The corner radius is set again on every bind, so recycled views keep rounded corners.
        holder.getView<QMUIFrameLayout>(R.id.round_bg).setRadius(dp2px(5))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val childView = parent.createChildView(R.layout.view_ai_pen_blut_tooth).apply {
            // -1 and -2 are the values of ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT, so
            // each row fills the width and wraps its height.
            val width = -1
            val height = -2
            val margin = dp2px(16)
            layoutParams =
                getMarginLayoutParams(width, height, margin, margin, 0, dp2px(10))
        }
        return BaseViewHolder(childView)
    }

    /**
     * As a data class, two rows with the same name and mac are equal.
     */
    data class VO(val name: String, val mac: String)
}
