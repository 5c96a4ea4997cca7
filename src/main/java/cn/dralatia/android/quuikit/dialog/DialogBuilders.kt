package cn.dralatia.android.quuikit.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import cn.dralatia.android.quuikit.dialog.delegate.AlertDelegate
import cn.dralatia.android.quuikit.dialog.delegate.BottomSheetDelegate
import cn.dralatia.android.quuikit.dialog.delegate.CommonDelegate
import cn.dralatia.android.quuikit.dialog.delegate.ListItemDelegate
import cn.dralatia.android.quuikit.dialog.delegate.ProgressDelegate

/**
 * Dim of the screen behind the factory dialogs.
 */
internal const val DIM_AMOUNT = 0.65f

/**
 * The FragmentManager is taken when the dialog is built, so a dialog made in a `by lazy` is shown
 * with the manager it was made with.
 */
internal fun buildProgressDialog(fm: FragmentManager, label: String): QuDialogFragment =
    QuDialogFragment.Builder(fm)
        .setTitle(label)
        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setDimAmount(DIM_AMOUNT)
        .addDelegate(ProgressDelegate())
        .create()

/**
 * Both buttons close the dialog first; then the callback of the pressed button runs.
 */
internal fun buildCommonDialog(
    fm: FragmentManager,
    title: CharSequence,
    message: CharSequence,
    negativeText: String,
    negativeCallback: (() -> Unit)?,
    positiveText: String,
    positiveCallback: () -> Unit
): QuDialogFragment =
    QuDialogFragment.Builder(fm)
        .setTitle(title)
        .setMessage(message)
        .setNegativeListener(negativeText) { negativeCallback?.invoke() }
        .setPositiveListener(positiveText) { positiveCallback() }
        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setDimAmount(DIM_AMOUNT)
        .addDelegate(CommonDelegate())
        .create()

internal fun buildAlertDialog(
    fm: FragmentManager,
    title: CharSequence,
    message: CharSequence,
    buttonText: String,
    onClick: (QuDialog) -> Unit
): QuDialogFragment =
    QuDialogFragment.Builder(fm)
        .setTitle(title)
        .setMessage(message)
        .setPositiveListener(buttonText) { dialog -> dialog?.let(onClick) }
        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setDimAmount(DIM_AMOUNT)
        .addDelegate(AlertDelegate())
        .create()

/**
 * A full-width sheet at the bottom listing items; BottomSheetDelegate reads them from "items".
 */
internal fun buildBottomSheetDialog(
    fm: FragmentManager,
    items: List<String>,
    onItemClick: (ListItemDelegate.State) -> Unit
): QuDialogFragment =
    QuDialogFragment.Builder(fm)
        .putExtras("items", ArrayList(items.map { ListItemDelegate.State(it) }))
        .setGravity(Gravity.BOTTOM)
        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        .setCalcelable(true)
        .setDimAmount(DIM_AMOUNT)
        .addDelegate(BottomSheetDelegate(onItemClick))
        .create()
