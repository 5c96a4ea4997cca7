package cn.dralatia.android.quuikit.indicator

/**
 * Starts an IndicatorAdapter for this indicator; add delegates, then call initialize().
 */
fun QuIndicator.bind(): IndicatorAdapter = IndicatorAdapter(this)

/**
 * The calls below do nothing before initialize().
 */
fun QuIndicator.update(items: List<IndicatorVO>) {
    adapter?.update(items)
}

fun QuIndicator.setCurrentIndex(index: Int) {
    adapter?.setCurrentIndex(index)
}

/**
 * targetOnRight is accepted for the pager's callback shape; the marks do not depend on it.
 */
fun QuIndicator.onEnter(index: Int, offset: Float, targetOnRight: Boolean) {
    adapter?.onEnter(index, offset)
}

fun QuIndicator.onLeave(index: Int, offset: Float, targetOnRight: Boolean) {
    adapter?.onLeave(index, offset)
}
