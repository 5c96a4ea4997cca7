package cn.dralatia.filoink.account_module.auth.company.vo

import cn.dralatia.android.quuikit.sweetadapter.ItemVO

data class SectionTitleVO(
        val sectionTitle: String
) : ItemVO {
    /**
     * The title is the only field, so identity and content checks coincide.
     */
    override fun areItemsTheSame(oldItem: ItemVO): Boolean {
        return this == oldItem
    }

    override fun areContentsTheSame(oldItem: ItemVO): Boolean {
        return this == oldItem
    }
}
