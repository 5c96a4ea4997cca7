/*
 * A spacer row for a list adapter, holding height, colors and margins.
 */
package cn.dralatia.filoink.widget

import cn.dralatia.android.quuikit.sweetadapter.ItemVO

data class SpaceItemVO(
    val height: Int,
    val bgColor: Int = 0,
    val dividerColor: Int = 0,
    val marginTop: Int = 0,
    val marginBottom: Int = 0,
    val marginStart: Int = 0,
    val marginEnd: Int = 0,
): ItemVO {
    /**
     * Identity comparison makes two distinct instances with equal fields still count as different
     * items.
     */
    override fun areItemsTheSame(oldItem: ItemVO): Boolean {
        return this === oldItem
    }

    override fun areContentsTheSame(oldItem: ItemVO): Boolean {
        return this === oldItem
    }
}
