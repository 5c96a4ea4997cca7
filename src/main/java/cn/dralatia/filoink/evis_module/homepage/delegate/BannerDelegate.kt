/*
 * Shows a banner row in a SweetAdapter list. The delegate claims positions holding a State item,
 * inflates the banner layout for them and binds each one by setting that State's icon resource on
 * the image view.
 */
package cn.dralatia.filoink.evis_module.homepage.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

class BannerDelegate : BaseDelegate() {

    /**
     * Carries only a drawable resource id. The Int is passed straight to setImageResource, so it
     * must be a valid drawable id.
     */
    class State(val icon: Int) : ItemVO

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_homepage_banner, parent, false)
    }

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        holder.bind<State>({
            items[position] as State
        }) { item ->
            setImageResource(R.id.imageView, item.icon)
        }
    }
}
