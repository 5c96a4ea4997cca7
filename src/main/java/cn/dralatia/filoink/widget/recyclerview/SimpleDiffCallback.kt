package cn.dralatia.filoink.widget.recyclerview

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same when they are equal; data classes compare by value.
 */
class SimpleDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
