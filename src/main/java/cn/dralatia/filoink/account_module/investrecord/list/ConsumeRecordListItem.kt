/*
 * Binds one consumption log record to a RecyclerView row inflated from
 * view_consume_record_list_item. It shows the month header, serial number, description, time, name
 * and operator. It also shows a tag colored by log type and the cost followed by the coin unit
 * label. VO carries the record DTO plus two flags that decide whether the date header and the
 * bottom divider are visible. convert refills every view on each bind.
 */
package cn.dralatia.filoink.account_module.investrecord.list

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.utillib.format
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.dto.order.ConsumeItemListDTO
import cn.dralatia.filoink.baselib.utils.CharUtil
import cn.dralatia.filoink.baselib.utils.createChildView
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.ext.dp2px

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ruffian.library.widget.RTextView

@SuppressLint("SetTextI18n")
class ConsumeRecordListItem : BaseItemBinder<ConsumeRecordListItem.VO, BaseViewHolder>() {

    /**
     * Tag colors chosen by getTagColor from the record's logType; several categories share a
     * value.
     */
    val C_PROCESS = Color.parseColor("#4F86F5")
    val C_WEB = Color.parseColor("#63BE92")
    val C_FILE = Color.parseColor("#FDA72E")
    val C_AUDIO = Color.parseColor("#2D7FEB")
    val C_AUTO = Color.parseColor("#00A6FF")
    val C_VIDEo = Color.parseColor("#00A6FF")
    val C_CONTENT = Color.parseColor("#2D7FEB")
    val C_PHOTO = Color.parseColor("#6E7DE7")

    override fun convert(holder: BaseViewHolder, data: VO) {
        val item = data.consumeItem

        // The month header text is still set when hidden, so turning needHeader on needs no
        // rebind.
        holder.setGone(R.id.tvDate, !data.needHeader)

        holder.setText(R.id.tvDate, item.createTime?.format("yyyy年MM月"))
        holder.setText(R.id.tvOrderId, "流水号：${data.consumeItem.logNo}")
        holder.setText(R.id.tvDutation, item.consumeDesc)
        // The description line is hidden when it is null or blank.
        holder.setGone(R.id.tvDutation, item.consumeDesc.isNullOrBlank())
        holder.setText(R.id.tvCreateTime, item.createTime?.format("yyyy-MM-dd HH:mm:ss"))
        holder.setText(R.id.tvEvidenceName, CharUtil.ToDBC(item.name))
        holder.setText(R.id.tv_operator, "操作人：${item.operator ?: "---"}")
        val color = getTagColor(item.logType)

        // stripTrailingZeros then toPlainString drops zeros without scientific notation: 12.500
        // becomes "-12.5" and 10.00 becomes "-10". A null cost leaves just "-".
        val costStr = "-" + (item.cost?.stripTrailingZeros()?.toPlainString() ?: "")
        // A single color is used for the border on all states, for the text, and, at 10% alpha,
        // for the background. The tag has a 1dp border and 2dp corners.
        holder.getView<RTextView>(R.id.tvType).apply {
            helper.cornerRadius = dp2px(2)
            helper.setBorderColor(color, color, color, color, color)
            helper.setBorderWidth(dp2px(1), dp2px(1), dp2px(1), dp2px(1), dp2px(1))
            helper.backgroundColorNormal = ColorUtils.setAlphaComponent(color, 0.1f)
            helper.textColorNormal = color

            text = item.logTypeDesc.toString()

        }

        // Each setFontSize and setForegroundColor applies to the span appended just before it. The
        // cost is size 17 in #333333, and the unit label is size 13 in #666666.
        holder.setText(R.id.tvCoinConsume, SpanUtils().apply {
            append(costStr).setForegroundColor(Color.parseColor("#333333"))
            setFontSize(17, true)
            append("  印币").setFontSize(13, true)
            setForegroundColor(Color.parseColor("#666666"))

        }.create())


        holder.setGone(R.id.bottomDivider, !data.needDivider)
    }

    private fun getTagColor(type: Int)=when(type){
        CategoryType.Process.type->C_PROCESS
        CategoryType.Audio.type->C_AUDIO
        CategoryType.Web.type->C_WEB
        CategoryType.File.type->C_FILE
        CategoryType.Auto.type->C_AUTO
        CategoryType.Video.type->C_VIDEo
        CategoryType.Content.type->C_CONTENT
        CategoryType.Photo.type->C_PHOTO
        CategoryType.Copyright.type->C_CONTENT
        else -> C_PROCESS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The view is inflated without attaching it to parent, because the RecyclerView adds it
        // itself.
        val view = parent.createChildView(R.layout.view_consume_record_list_item, false)
        return BaseViewHolder(view)
    }

    /**
     * needHeader shows the month header and needDivider the bottom divider.
     */
    data class VO(
        val needHeader: Boolean,
        val needDivider: Boolean,
        val consumeItem: ConsumeItemListDTO
    )

}
