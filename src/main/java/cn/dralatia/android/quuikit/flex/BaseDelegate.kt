package cn.dralatia.android.quuikit.flex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * One cell type of a FlexLayoutAdapter: the first added delegate whose isForViewType holds renders
 * the cell.
 */
abstract class BaseDelegate {

    abstract fun isForViewType(item: ItemVO): Boolean

    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, item: ItemVO): View

    abstract fun onBindHolder(holder: FlexLayoutAdapter.VH, data: ItemVO)
}
