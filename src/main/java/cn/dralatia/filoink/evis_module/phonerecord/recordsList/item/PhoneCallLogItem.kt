/*
 * Binds call-log VO rows into list items and passes each accepted tap to the consumer given in the
 * constructor. Taps go through a throttle. It keeps a single clickTime for this binder, so a tap
 * on any row is dropped if it comes within CLICK_INTERVAL of the last accepted tap. convert picks
 * colours and the status icon from isSuccess and chooses one of two name/phone layouts. It also
 * formats the timestamp according to how recent it is.
 */
package cn.dralatia.filoink.evis_module.phonerecord.recordsList.item

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.core.util.Consumer

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.baselib.utils.createChildView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhda.widget.circleimage.v1.CircleImageView

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 *
 * 通话记录item
 */
class PhoneCallLogItem(private val click: Consumer<VO>) :
    BaseQuickClickBinder<PhoneCallLogItem.VO, BaseViewHolder>() {
    /**
     * isSuccess is nullable, and convert treats null the same as false.
     */
    data class VO(
        val id:String,
        val phone: String?,
        val name: String?,
        val time: Long?,
        val isSuccess:Boolean?)


    /**
     * -1 marks that no tap has been accepted yet, so the first tap normally passes the interval
     * check.
     */
    var clickTime : Long = -1;

    override fun onQuickClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        super.onQuickClick(holder, view, data, position)
        // super.onQuickClick has already run by this point, so its work happens even for taps that
        // are dropped here.
        if(!checkCanClick()){
            return
        }
        LogUtils.d("onQuickClick",clickTime,position)
        click.accept(data)
    }

    // 500ms 内的重复点击被忽略
    @Synchronized
    private fun checkCanClick():Boolean{
        // The method is synchronized, so this check and the update of clickTime act as one step
        // across threads.
        if(System.currentTimeMillis()-clickTime<CLICK_INTERVAL){
            return false
        }
        clickTime = System.currentTimeMillis()
        return true
    }

    override fun convert(holder: BaseViewHolder, data: VO) {

        var textColor = Color.parseColor("#333333")
        var subTextColor = Color.parseColor("#AAAAAA")
        val status: Int
        // Only an exact true counts as success; null or false gives the fail icon and red text.
        if (data.isSuccess == true) {
            status = R.drawable.icon_phone_call_succ
        } else {
            status = R.drawable.icon_phone_call_fail
            textColor = Color.parseColor("#E64244")
            subTextColor = Color.parseColor("#E64244")
        }

        // With no name, the number goes into tvName and phoneContainer is hidden.
        if(data.name.isNullOrEmpty()){
            holder.setText(R.id.tvName, data.phone)
        }else{
            holder.setText(R.id.tvPhone, data.phone)
            holder.setText(R.id.tvName, data.name)
        }

        holder.setTextColor(R.id.tvName,textColor)
        holder.setTextColor(R.id.tvPhone,subTextColor)

        holder.setImageResource(R.id.imPhone, status)
        holder.setImageResource(R.id.imName, status)

        // The status icon appears beside whichever line is visible: imName when there is no name,
        // imPhone otherwise.
        holder.setGone(R.id.phoneContainer,data.name.isNullOrEmpty())
        holder.setGone(R.id.imName,!data.name.isNullOrEmpty())
        holder.setGone(R.id.imPhone,data.name.isNullOrEmpty())

        holder.getView<CircleImageView>(R.id.imAvatar).render(R.drawable.pic_phone_avatar,-1,true)

        val time = data.time
        if (time == null) {
            holder.setText(R.id.tvCreateTime, "")
        } else {

            val calendar = Calendar.getInstance()
            calendar.timeInMillis = time

            val current = Calendar.getInstance()
            current.timeInMillis = System.currentTimeMillis()

            // A call earlier today shows as "14:05", one earlier this year as "03-18", and one
            // from another year as "2023-03-18".
            val format = if (calendar.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
                if (TimeUtils.isToday(time)) {
                    "HH:mm"
                } else {
                    "MM-dd"
                }
            } else {
                "yyyy-MM-dd"
            }

            holder.setText(R.id.tvCreateTime, SimpleDateFormat(format).format(time))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Passing false creates the view without attaching it, leaving attachment to the list.
        return BaseViewHolder(parent.createChildView(R.layout.view_phone_call_log_item,false))
    }


}
