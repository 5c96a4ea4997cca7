/*
 * Lets a SweetAdapter list show an FLAppBar as a row. Rows whose item is a State are matched by
 * type, the layout is inflated once per holder, and the callbacks are wired at holder creation.
 * Each bind then pushes the wrapped IAppbar.State into the bar.
 */
package cn.dralatia.filoink.baselib.components.delegates

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.baselib.R
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar

class AppBarDelegate(
    private val onBack: (() -> Unit)? = null,
    private val onSubmit: (() -> Unit)? = null
) : BaseDelegate() {
    data class State(
        val data: IAppbar.State
    ) : ItemVO {
        /**
         * Both checks use data-class equality, so any change in the wrapped state makes the row
         * count as a different item.
         */
        override fun areItemsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }

        override fun areContentsTheSame(oldItem: ItemVO): Boolean {
            return this == oldItem
        }
    }

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup) =
        inflater.inflate(R.layout.delegate_fl_appbar, parent, false)

    override fun onBindHolder(
        items: List<ItemVO>,
        holder: SweetAdapter.VH,
        position: Int,
        payloads: List<Any>
    ) {
        // The cast relies on isForViewType having already accepted this position as a State.
        holder.bind({ items[position] as State }) { state ->
            (getView(R.id.app_bar) as FLAppBar).setState(state.data)
        }
    }

    /**
     * The callbacks are wired once per holder, and the constructor lambdas are read only when a
     * click happens.
     */
    override fun onCreateHolder(holder: SweetAdapter.VH, items: List<ItemVO>) {
        (holder.getView(R.id.app_bar) as FLAppBar).onBack { onBack?.invoke() }
        (holder.getView(R.id.app_bar) as FLAppBar).onSubmit { onSubmit?.invoke() }
    }
}
