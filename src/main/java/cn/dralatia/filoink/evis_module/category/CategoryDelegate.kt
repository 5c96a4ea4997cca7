/*
 * Binds one row of an evidence category list. State holds a row's data and derives its type and
 * time labels from the evidence kind that CategoryType maps its type to. The delegate inflates the
 * row layout, fills it in convert from a State, and passes a tap on the row to itemClick and a tap
 * on the overflow view to more.
 */
package cn.dralatia.filoink.evis_module.category

import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.utillib.format
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.constants.EvidenceStatus
import cn.dralatia.filoink.baselib.constants.EvidenceType
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.baselib.utils.createChildView

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CategoryDelegate(private val itemClick : (State) ->Unit,
    private val more : (State)->Unit)
    : BaseQuickClickBinder<CategoryDelegate.State, BaseViewHolder>() {
    data class State(
        val id: String,
        val title: String,
        val type: CategoryType,
        val time: Long?,
        val notarized: Boolean,
        val certUrl: String,
        val operator : String?,
        val forTimeScope:String?,
        val staus: Int
    ): ItemVO{
        /**
         * Forensics rows show forTimeScope as given and fall back to "---" when it is null or
         * blank. Every other kind formats the time value with a date-time pattern, and a null time
         * also shows "---".
         */
        val evidenceTime :String
            get() {
                return when(CategoryType.getEvidenceType(type)){
                    EvidenceType.FORENSICS ->{
                        var timeStr: String = "---"
                        forTimeScope?.let { if(!it.isNullOrBlank())timeStr = it }
                        String.format("取证时间：%s", timeStr)
                    }
                    else ->{
                        val timeStr = time?.format("yyyy-MM-dd HH:mm:ss") ?: "---"
                        String.format("存证时间：%s", timeStr)
                    }
                }
            }

        val evidenceTypeStr :String
            get() {
                // Only EVIDENCE rows get the storage-type prefix; every other kind, including any
                // new one, gets the forensics-type prefix.
                return when(CategoryType.getEvidenceType(type)){
                    EvidenceType.EVIDENCE ->{
                        String.format("存证类型：%s", type.title)
                    }
                    else ->{
                        String.format("取证类型：%s", type.title)
                    }
                }
            }

        /**
         * Uses data-class equality over all fields, so a change to any field, not only id, makes
         * the diff treat the row as a different item.
         */
        override fun areItemsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }

        override fun areContentsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }

        fun getMenus():List<String>{
            if(this.type == CategoryType.File || this.type == CategoryType.Content){
                return listOf("查看详情")
            }
            return if(this.staus == 2 && !this.notarized){
                listOf("查看详情")
            }else listOf("查看详情")
        }
    }

    /**
     * The overflow view must be registered here for its taps to reach onChildQuickClick.
     */
    init {
        addChildClickViewIds(R.id.iv_overflow)
    }

    override fun onQuickClick(holder: BaseViewHolder,  view: View, data: State,  position: Int) {
        super.onQuickClick(holder, view, data, position)
        itemClick(data)
    }

    override fun onChildQuickClick(holder: BaseViewHolder, view: View, data: State, position: Int) {
        super.onChildQuickClick(holder, view, data, position)
        when (view.id) {
            R.id.iv_overflow -> more(data)
        }
    }

    override fun convert(holder: BaseViewHolder, data: State) {
        // A failed status replaces the type's icon with the failure icon; any other status keeps
        // the type icon.
        if(data.staus == EvidenceStatus.FAIL.status){
            holder.setImageResource(R.id.iv_image, R.drawable.icon_list_qzsb)
        }else{
            holder.setImageResource(R.id.iv_image, data.type.icon)
        }
        holder.setText(R.id.tv_title, data.title)
        holder.setText(R.id.tv_type, data.evidenceTypeStr)
        holder.setText(R.id.tv_timestamp, data.evidenceTime)
        holder.setGone(R.id.iv_overflow, true)
        // A null operator is shown as "---" after the label.
        holder.setText(R.id.tv_operator,"操作人："+(data.operator ?: "---"))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(parent.createChildView(R.layout.delegate_evis_category, false))
    }
}
