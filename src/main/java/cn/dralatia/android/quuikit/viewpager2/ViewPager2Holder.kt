package cn.dralatia.android.quuikit.viewpager2

import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

class ViewPager2Holder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
    private val views = SparseArray<View>()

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

    /**
     * VISIBLE when the condition holds, GONE otherwise.
     */
    fun ifShow(@IdRes id: Int, condition: () -> Boolean) {
        getView<View>(id).visibility = if (condition()) View.VISIBLE else View.GONE
    }

    /**
     * Runs block on this holder with the value the getter gives.
     */
    fun <T> bind(getter: () -> T, block: ViewPager2Holder.(T) -> Unit) {
        block(getter())
    }
}
