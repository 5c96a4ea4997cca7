package cn.dralatia.android.quuikit.holder

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

/**
 * A holder's view and its children, looked up by id. The list, pager, tab, flex and dialog holders
 * share it through delegation (`HolderViews by HolderViewCache(view)`).
 */
interface HolderViews {
    val containerView: View

    /**
     * Unchecked cast: a wrong T fails where the result is used.
     */
    fun <T : View> getView(@IdRes id: Int): T

    fun setText(@IdRes id: Int, text: CharSequence?) {
        getView<TextView>(id).text = text
    }

    fun setImageResource(@IdRes id: Int, @DrawableRes res: Int) {
        getView<ImageView>(id).setImageResource(res)
    }

    /**
     * VISIBLE when the condition holds, GONE otherwise.
     */
    fun ifShow(@IdRes id: Int, condition: () -> Boolean) {
        getView<View>(id).visibility = if (condition()) View.VISIBLE else View.GONE
    }
}

/** Looked-up children are cached by id. */
class HolderViewCache(override val containerView: View) : HolderViews {
    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : View> getView(@IdRes id: Int): T {
        var view = views[id]
        if (view == null) {
            view = containerView.findViewById(id)
            views.put(id, view)
        }
        return view as T
    }
}
