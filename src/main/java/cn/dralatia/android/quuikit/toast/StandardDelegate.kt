/*
 * Default toast look: inflates the toast_delegate_default layout and puts the config's text into
 * its tv_title TextView.
 */
package cn.dralatia.android.quuikit.toast

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.dralatia.android.quuikit.R

class StandardDelegate : BaseDelegate() {

    override fun onCreateView(inflater: LayoutInflater): View {
        // The view is inflated without a parent, so nothing attaches it to a container at this
        // point.
        return inflater.inflate(R.layout.toast_delegate_default, null as ViewGroup?)
    }

    override fun onBindView(view: View, data: SweetToast.Config) {
        view.findViewById<TextView>(R.id.tv_title).text = data.text
    }

}
