/*
 * Adds showToast to activities, fragments and any Context, each building a SweetToast from the
 * given delegate (a fresh StandardDelegate by default) and the text, then showing it.
 */
package cn.dralatia.android.quuikit.toast

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.showToast(
        text: CharSequence,
        delegate: BaseDelegate = StandardDelegate()) {
    SweetToast.Builder(this)
            .addDelegate(delegate)
            .setText(text)
            .create()
            .show()
}

fun Fragment.showToast(
        text: CharSequence,
        delegate: BaseDelegate = StandardDelegate()) {
    // checkNotNull throws IllegalStateException when the fragment currently has no context.
    SweetToast.Builder(checkNotNull(context))
            .addDelegate(delegate)
            .setText(text)
            .create().show()
}

fun Context.showToast(
        text: CharSequence,
        delegate: BaseDelegate = StandardDelegate()) {
    SweetToast.Builder(this)
            .addDelegate(delegate)
            .setText(text)
            .create().show()
}
