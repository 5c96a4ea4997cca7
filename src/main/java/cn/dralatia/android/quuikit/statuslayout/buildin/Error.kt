/*
 * Shows an error page with a retry action. isForViewType claims Error.State values, and
 * onCreateView inflates the same layout that Empty uses. onBindHolder writes the state's image and
 * text, passes a constant-true condition for the retry button, and wires its click to the onRetry
 * callback given at construction. The companion render does similar work on any view outside the
 * adapter. It uses a default State, sets the retry label and calls the supplied retryClick.
 */
package cn.dralatia.android.quuikit.statuslayout.buildin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.android.quuikit.statuslayout.BaseDelegate
import cn.dralatia.android.quuikit.statuslayout.StatusAdapter
import cn.dralatia.android.quuikit.statuslayout.StatusVO

class Error constructor(
    private val onRetry: () -> Unit,
) : BaseDelegate() {

    override fun isForViewType(status: StatusVO): Boolean {
        return status is State
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View {
        return inflater.inflate(R.layout.uikit_status_layout, parent, false)
    }

    override fun onBindHolder(holder: StatusAdapter.VH, status: StatusVO) {
        holder.bind({ status }) { _, vo ->
            val data = vo as State
            // Looks up child views through holder.itemView rather than the lambda's view
            // parameter.
            val itemView = holder.itemView
            itemView.findViewById<ImageView>(R.id.iv_img).setImageResource(data.img)
            itemView.findViewById<TextView>(R.id.tv_title).text = data.text
            val retryBtn = itemView.findViewById<TextView>(R.id.tv_retry)
            ifShow(retryBtn, ErrorShowCondition)
            // Setting the listener on each bind replaces the previous one, so a recycled view
            // calls only this delegate's onRetry.
            retryBtn.setOnClickListener { onRetry() }
        }
    }

    class State(
        val img: Int = R.mipmap.ic_status_network_error,
        val text: String = "加载出错"
    ) : StatusVO

    companion object {
        // 单纯的展示 error 到 view 上
        fun render(view: View, retryClick: () -> Unit) {
            // A fresh default State supplies the network-error image and default text. No
            // caller-provided state reaches this path.
            val stateForRender = State()
            view.findViewById<ImageView>(R.id.iv_img).setImageResource(stateForRender.img)
            view.findViewById<TextView>(R.id.tv_title).text = stateForRender.text
            val retryBtn = view.findViewById<TextView>(R.id.tv_retry)
            retryBtn.text = "重新加载"
            ifShow(retryBtn, RetryVisibleCondition)
            retryBtn.setOnClickListener { retryClick() }
        }
    }
}
