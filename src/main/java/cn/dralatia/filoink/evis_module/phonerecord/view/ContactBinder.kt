/*
 * Renders contact rows with a fixed white-bordered avatar, a name and a phone number, and forwards
 * row taps to an optional callback after throttling them. When a contact has no name, the number
 * takes the name slot and the separate phone line is hidden.
 */
package cn.dralatia.filoink.evis_module.phonerecord.view

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.baselib.utils.createChildView
import cn.dralatia.filoink.ext.res2ColorInt
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhda.widget.circleimage.v1.CircleImageView

class ContactBinder(
        private val itemClick: Consumer<VO>? = null
) : BaseQuickClickBinder<ContactBinder.VO, BaseViewHolder>() {

    /**
     * The colour fields hold colour ints, not resource ids. The defaults resolve the secondary
     * text colour and a fixed grey.
     */
    data class VO(
            val letter: String? = null,
            val name: String,
            val phoneNum:String,
            val nameTxtColor:Int = R.color.textSecondaryColor.res2ColorInt(),
            val phoneNumColor:Int = Color.parseColor("#FFAAAAAA")
    )

    /**
     * Time in milliseconds of the last accepted click. The starting value of -1 lets the first
     * click through.
     */
    var clickTime = -1L

    // Ignores clicks arriving within 500 ms of the last accepted one
    @Synchronized
    private fun checkCanClick(): Boolean {
        // With a 500 ms interval, if the last click was accepted at 1000 and a new one arrives at
        // 1300, the gap of 300 is too short. That click is dropped, and clickTime stays at 1000.
        if (System.currentTimeMillis() - clickTime < CLICK_INTERVAL) {
            return false
        }
        clickTime = System.currentTimeMillis()
        return true
    }

    override fun onChildQuickClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        super.onChildQuickClick(holder, view, data, position)
    }

    override fun onQuickClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        super.onQuickClick(holder, view, data, position)
        // The base handler runs even for dropped clicks. Only the callback is throttled.
        if (!checkCanClick()) return
        itemClick?.accept(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = parent.createChildView(R.layout.view_phone_call_contact)
        view.setBackgroundColor(Color.WHITE)
        return BaseViewHolder(view)
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        (holder.getView<CircleImageView>(R.id.imAvatar))
                .render(R.drawable.pic_phone_avatar,
                        Color.WHITE, true)
        holder.setText(R.id.tvName, data.name)
        holder.setTextColor(R.id.tvName, data.nameTxtColor)
        holder.setText(R.id.tvPhone, data.phoneNum)
        holder.setTextColor(R.id.tvPhone, data.phoneNumColor)
        // The else branch is needed because holders are reused. Without it, a row that once had an
        // empty name would keep its phone line hidden.
        if (data.name.isEmpty()) {
            holder.setGone(R.id.tvPhone, true)
            holder.setText(R.id.tvName, data.phoneNum)
        } else {
            holder.setGone(R.id.tvPhone, false)
        }
    }
}
