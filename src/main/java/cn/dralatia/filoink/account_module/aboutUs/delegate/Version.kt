/*
 * Adapter delegate for the version header row, which shows a logo, a title and a version string.
 * Positions holding this State are claimed by isForViewType, get their row inflated by
 * onCreateView, and are filled by onBindHolder from that same State.
 */
package cn.dralatia.filoink.account_module.aboutUs.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.quuikit.sweetadapter.BaseDelegate
import cn.dralatia.android.quuikit.sweetadapter.ItemVO
import cn.dralatia.android.quuikit.sweetadapter.SweetAdapter
import cn.dralatia.filoink.R

class Version : BaseDelegate() {
    /**
     * logo is a drawable resource id, and version is shown exactly as given, with no formatting.
     */
    data class State(
        val logo: Int,
        val title: String,
        val version: String
    ) : ItemVO

    override fun isForViewType(items: List<ItemVO>, position: Int): Boolean {
        // Only this State type matches, so items of other ItemVO types are not handled by this
        // delegate.
        return items[position] is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_about_us_version, parent, false)
    }

    override fun onBindHolder(items: List<ItemVO>, holder: SweetAdapter.VH, position: Int, payloads: List<Any>) {
        // Payloads are not consulted, so every bind rewrites the logo, the title and the version.
        holder.bind(
            { items[position] as State },
            { data ->
                setImageResource(R.id.iv_logo, data.logo)
                setText(R.id.tv_title, data.title)
                // The version text goes into its own view, separate from the title.
                setText(R.id.tv_version, data.version)
            }
        )
    }
}
