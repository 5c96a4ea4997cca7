/*
 * Renders one text row per State in the bottom-sheet list and reports a click anywhere on the row
 * to the callback.
 */
package cn.dralatia.android.quuikit.dialog.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter

import java.io.Serializable

class ListItemDelegate(private val onItemClick: (ListItemDelegate.State) -> Unit) :
    cn.dralatia.android.quuikit.sweetadapter.BaseDelegate() {
    /**
     * Row model holding only the displayed title; as a data class, two rows with the same title
     * compare equal.
     */
    data class State(
        val title: String
    ) : ItemVO, Serializable

    /**
     * Claims a position only when its item is a State, so other ItemVO types are not rendered by
     * this delegate.
     */
    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean = items[position] is State

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.dialog_delegate_listitem, parent, false)

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        holder.bind(
            { items[position] as State }
        ) { data ->
            setText(R.id.tv_title, data.title)
            // The listener is set on the whole row and is replaced on each bind, so it always
            // reports the row's current data.
            containerView.setOnClickListener {
                onItemClick(data)
            }
        }
    }
}
