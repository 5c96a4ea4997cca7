package cn.dralatia.android.quuikit.authcode

/**
 * Starts an AuthCodeAdapter for this widget; add the delegate, then call initialize().
 */
fun AuthCodeWidget.bind(): AuthCodeAdapter = AuthCodeAdapter(this)

/**
 * Sets the number of code cells. Does nothing before initialize().
 */
fun AuthCodeWidget.update(count: Int) {
    adapter?.update(count)
}
