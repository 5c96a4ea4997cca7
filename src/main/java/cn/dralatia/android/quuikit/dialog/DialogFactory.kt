/*
 * Builds a self-dismissing, single-button alert as a QuDialogFragment, using the FragmentManager
 * that the Source supplies when the method is called, not when the factory is constructed. The
 * builder gets wrap-content size, the shared DIM_AMOUNT dim and an AutoDismissAlertDelegate.
 */
package cn.dralatia.android.quuikit.dialog

import android.view.ViewGroup
import cn.dralatia.android.quuikit.dialog.delegate.AutoDismissAlertDelegate
import cn.dralatia.android.quuikit.dialog.source.Source

class DialogFactory(private val source: Source) {

    /**
     * content is the button text; the dialog closes itself after 5 seconds. A source without a
     * FragmentManager throws IllegalStateException here.
     */
    fun createAutoDismissAlertDialog(
        title: String,
        msg: String,
        content: String,
        onPositive: (QuDialog) -> Unit = {}
    ): QuDialogFragment {
        // The manager is read again on every call, so a Source whose manager changes is followed,
        // and a null fails here before any builder work.
        val fm = checkNotNull(source.getFragmentManager())
        return QuDialogFragment.Builder(fm)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveListener(content) { dialog -> dialog?.let(onPositive) }
            .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setDimAmount(DIM_AMOUNT)
            .addDelegate(AutoDismissAlertDelegate())
            .create()
    }
}
