package cn.dralatia.android.quuikit.dialog

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

/**
 * Holds a dialog delegate's view; looked-up children are cached by id.
 */
class DialogHolder(val containerView: View) {

    private val views = SparseArray<View>()

    /**
     * Unchecked cast: a wrong T fails where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(@IdRes id: Int): T {
        var view = views[id]
        if (view == null) {
            view = containerView.findViewById(id)
            views.put(id, view)
        }
        return view as T
    }

    fun setText(@IdRes id: Int, text: CharSequence?) {
        getView<TextView>(id).text = text
    }

    fun setImageResource(@IdRes id: Int, @DrawableRes res: Int) {
        getView<ImageView>(id).setImageResource(res)
    }

    fun context(): Context = containerView.context
}
