// Stand-in for com.hhda.widget.statusview.v1 (a library no registry serves): a frame that shows
// one of its registered status layouts (error, ...) over its content, or the content alone.
package com.hhda.widget.statusview.v1

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

interface IStatus {
    companion object {
        const val ERROR = 1
    }
}

/** Fills a status view each time it is shown. */
interface IViewRender {
    fun render(view: View)
}

class StatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val layouts = HashMap<Int, Int>()
    private val views = HashMap<Int, View>()

    /** Registers the layout shown for status. */
    fun addStatus(status: Int, @LayoutRes layout: Int) {
        layouts[status] = layout
    }

    /** Shows the view of status (inflated once), rendered by render, and hides the other ones. */
    fun setStatus(status: Int, render: IViewRender? = null) {
        val layout = layouts[status] ?: return
        val view = views.getOrPut(status) {
            LayoutInflater.from(context).inflate(layout, this, false).also { addView(it) }
        }
        views.values.forEach { it.visibility = if (it === view) View.VISIBLE else View.GONE }
        view.bringToFront()
        render?.render(view)
    }

    /** Hides every status view. */
    fun showContent() {
        views.values.forEach { it.visibility = View.GONE }
    }
}
