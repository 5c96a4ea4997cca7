/*
 * Wraps a LegalNationality and a selected flag as a list row whose shown text is its desc.
 */
package cn.dralatia.filoink.account_module.auth.selectLocation.vo

import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.filoink.baselib.constants.LegalNationality

data class LocationVO(val location: LegalNationality, val isSelect: Boolean = false) : ItemVO {
    val area: String get() = location.desc
    /**
     * Uses full data-class equality, so a row whose isSelect flips counts as a different item.
     */
    override fun areItemsTheSame(oldItem: ItemVO) = this == oldItem

    override fun areContentsTheSame(oldItem: ItemVO) = this == oldItem
}
