/*
 * Binds LocationVO rows of a SweetAdapter list to the nationality item layout, showing the area
 * text and showing the check mark only when isSelect is true. A tap passes the row's nationality
 * code to onItemClick, so any change of selection must come from the caller supplying new items.
 */
package cn.dralatia.filoink.account_module.auth.selectLocation.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.selectLocation.vo.LocationVO

/**
 * 国籍选择item
 */
class LocationDelegate(val onItemClick: (code: Int) -> Unit) : BaseDelegate() {

    override fun isForViewType(items: List<ItemVO>, position: Int) = items[position] is LocationVO

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.view_auth_legal_nationality, parent, false)

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        // The cast holds because isForViewType claims only rows that are LocationVO.
        val item = items[position] as LocationVO
        holder.setText(R.id.tvLocation, item.area)
        holder.ifShow(R.id.imSelect) { item.isSelect }
        holder.containerView.setOnClickListener { onItemClick(item.location.code) }
    }
}
