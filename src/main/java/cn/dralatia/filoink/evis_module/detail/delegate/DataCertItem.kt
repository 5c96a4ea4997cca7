/*
 * Binds a certificate row with a title and a free tag. Taps on either the obtain button or the
 * arrow area go to the same getCertClick callback, which receives the row's VO.
 */
package cn.dralatia.filoink.evis_module.detail.delegate

import android.view.View
import android.view.ViewGroup

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.listview.BaseQuickClickBinder
import cn.dralatia.filoink.baselib.utils.createChildView

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DataCertItem(
    val getCertClick: (VO) -> Unit
) :
    BaseQuickClickBinder<DataCertItem.VO, BaseViewHolder>() {

    init {
        addChildClickViewIds(R.id.btnObtain)
        addChildClickViewIds(R.id.arrow_container)
    }

    override fun onChildQuickClick(
        holder: BaseViewHolder,
        view: View,
        data: VO,
        position: Int
    ) {
        // Both branches call getCertClick(data), so the caller cannot tell which of the two views
        // was tapped.
        when (view.id) {
            R.id.btnObtain -> {
                getCertClick(data)
            }
            R.id.arrow_container -> {
                getCertClick(data)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, data: VO) {
        holder.setText(R.id.tv_title, data.label)
        // freeTag shows only when isFree is true. The arrow area is always shown and the obtain
        // button is always hidden, whatever the VO holds.
        holder.setGone(R.id.freeTag, !data.isFree)
        holder.setGone(R.id.arrow_container, false)
        holder.setGone(R.id.btnObtain, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(
            parent.createChildView(
                R.layout.view_evidence_detail_baoquan,
                false
            )
        )

    data class VO(
        val label: String = "数据保全证书",
        val isFree: Boolean,
        val dataCertUrl: String? = null
    )
}
