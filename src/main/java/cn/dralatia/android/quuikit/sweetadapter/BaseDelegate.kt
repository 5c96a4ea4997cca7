package cn.dralatia.android.quuikit.sweetadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * One row type of a SweetAdapter: the first added delegate whose isForViewType holds renders the
 * row.
 */
abstract class BaseDelegate {

    abstract fun isForViewType(items: List<ItemVO>, position: Int): Boolean

    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    /**
     * Runs once per holder, right after it is created.
     */
    open fun onCreateHolder(holder: SweetAdapter.VH, items: List<ItemVO>) {}

    abstract fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>)
}
