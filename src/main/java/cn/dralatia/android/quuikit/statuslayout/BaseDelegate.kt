package cn.dralatia.android.quuikit.statuslayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Renders one kind of status: the first added delegate whose isForViewType holds draws it.
 */
abstract class BaseDelegate {

    abstract fun isForViewType(status: StatusVO): Boolean

    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View

    abstract fun onBindHolder(holder: StatusAdapter.VH, status: StatusVO)
}
