package cn.dralatia.android.quuikit.sweetadapter

/**
 * A row of a SweetAdapter. The adapter's diff asks the new item about the old one; by default both
 * checks are plain equality.
 */
interface ItemVO {
    fun areItemsTheSame(oldItem: ItemVO): Boolean = this == oldItem

    fun areContentsTheSame(oldItem: ItemVO): Boolean = this == oldItem
}
