package cn.dralatia.android.quuikit.tablayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Makes and binds the custom view of each tab.
 */
abstract class BaseDelegate {

    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, item: TabVO): View

    abstract fun onBindHolder(holder: TabLayoutAdapter.VH, data: TabVO)
}
