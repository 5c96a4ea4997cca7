/*
 * Binds an evidence row that shows a title, a type icon and label, and a trailing arrow. It
 * reports taps only for rows whose status equals the succeeded status. Both the look and the click
 * behaviour come from status: a failed status swaps in a failure icon, and any status other than
 * succeeded hides the arrow.
 */
package cn.dralatia.filoink.evis_module.detail.delegate

import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.baselib.constants.EvidenceStatus
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.baselib.utils.createChildView
import cn.dralatia.filoink.evis_module.category.CategoryType

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxpay.R

class TypeDelegate(
    private val onItemClick: (VO) -> Unit
) : BaseQuickClickBinder<TypeDelegate.VO, BaseViewHolder>() {

    data class VO(
        val id: String?,
        val title: String?,
        val type: CategoryType?,
        val content: String? = null,
        val resources: String? = null,
        val thumbnail: String? = null,
        val size: String? = null,
        val status: Int? = null,
    ) : ItemVO

    /**
     * Taps on rows with a failed or other non-succeeded status are ignored, which matches the
     * hidden arrow set in convert.
     */
    override fun onQuickClick(holder: BaseViewHolder, view: View, data: VO, position: Int) {
        if (data.status == EvidenceStatus.SUCCEED.status) {
            onItemClick(data)
        }
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.setText(R.id.tv_title, data.title ?: "")
        val type = data.type
        val isFailed = data.status == EvidenceStatus.FAIL.status
        // The failure icon takes priority over the type icon. For example, a failed row with a
        // known type still shows the failure image.
        if (isFailed) {
            holder.setImageResource(R.id.iv_image, cn.dralatia.filoink.R.drawable.icon_list_qzsb)
        } else {
            // When type is null and the row has not failed, this call sets no image at all.
            if (type != null) {
                type.icon
                holder.setImageResource(R.id.iv_image, type.icon)
            }
        }
        // A null type leaves the type label empty.
        holder.setText(cn.dralatia.filoink.R.id.tv_type, type?.title ?: "")
        CategoryType.getEvidenceType(type ?: CategoryType.Auto)
        // The arrow is visible only when status equals the succeeded status.
        holder.setGone(cn.dralatia.filoink.R.id.imArrow, data.status != EvidenceStatus.SUCCEED.status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(
            parent.createChildView(cn.dralatia.filoink.R.layout.evidence_detail_delegate_type, false)
        )
    }

}
