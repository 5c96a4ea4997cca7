package cn.dralatia.android.quuikit.sweetadapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Starts a SweetAdapter for this RecyclerView; add delegates, then call initialize().
 */
fun RecyclerView.bind(): SweetAdapter = SweetAdapter(this)

/**
 * Requires a SweetAdapter set by initialize(); any other adapter throws ClassCastException.
 */
fun RecyclerView.update(items: List<ItemVO>) {
    (adapter as SweetAdapter).update(items)
}
