/*
 * Lets DiffUtil compare rows by asking each new ItemVO about the old one, so the item types define
 * identity and content equality.
 */
package cn.dralatia.android.quuikit.sweetadapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

internal class DiffItemCallbackImpl : DiffUtil.ItemCallback<ItemVO>() {
    override fun areItemsTheSame(oldItem: ItemVO, newItem: ItemVO): Boolean =
        newItem.areItemsTheSame(oldItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ItemVO, newItem: ItemVO): Boolean =
        newItem.areContentsTheSame(oldItem)
}
