package cn.dralatia.android.quuikit.indicator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Renders the marks of one IndicatorVO type. offset runs from 0 to 1 as the page comes in
 * (onEnter) or goes out (onLeave).
 */
abstract class BaseDelegate {

    abstract fun isForViewType(item: IndicatorVO): Boolean

    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View

    abstract fun onBindView(view: View, item: IndicatorVO)

    open fun onEnter(view: View, offset: Float) {}

    open fun onLeave(view: View, offset: Float) {}
}
