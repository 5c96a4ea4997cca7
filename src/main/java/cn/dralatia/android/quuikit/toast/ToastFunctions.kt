package cn.dralatia.android.quuikit.toast

import android.content.Context

/**
 * Plain-function form of Context.showToast with the standard delegate.
 */
fun showToast(context: Context, text: CharSequence) {
    SweetToast.Builder(context)
            .addDelegate(StandardDelegate())
            .setText(text)
            .create()
            .show()
}
