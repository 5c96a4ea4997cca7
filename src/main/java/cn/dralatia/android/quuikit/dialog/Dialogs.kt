/*
 * Extension forms of the dialog factories on FragmentActivity, Fragment and FragmentManager. Each
 * form picks its receiver's manager: supportFragmentManager for an activity, childFragmentManager
 * for a fragment, or the receiver itself for a manager. It then hands off to the same build
 * functions, with the same defaults as the plain forms in DialogFunctions.kt.
 */
package cn.dralatia.android.quuikit.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import cn.dralatia.android.quuikit.dialog.delegate.ListItemDelegate

/**
 * Uses the activity's manager, so the dialog is not tied to any one fragment's child manager.
 */
fun FragmentActivity.createProgressDialog(label: String): QuDialogFragment =
    buildProgressDialog(supportFragmentManager, label)

/**
 * Uses the fragment's child manager, so the fragment must be attached.
 */
fun Fragment.createProgressDialog(label: String): QuDialogFragment =
    buildProgressDialog(childFragmentManager, label)

/**
 * There is only an activity form here; fragments can call the FragmentManager overload in
 * DialogFunctions.kt.
 */
fun FragmentActivity.createCommonDialog(
    title: CharSequence,
    message: CharSequence,
    negativeText: String = "取消",
    negativeCallback: (() -> Unit)? = null,
    positiveText: String = "确定",
    positiveCallback: () -> Unit = {}
): QuDialogFragment = buildCommonDialog(
    supportFragmentManager, title, message,
    negativeText, negativeCallback, positiveText, positiveCallback
)

/**
 * Called on a manager directly, as in fm.createAlertDialog(...).
 */
fun FragmentManager.createAlertDialog(
    title: CharSequence,
    message: CharSequence,
    buttonText: String,
    onClick: (QuDialog) -> Unit = {}
): QuDialogFragment = buildAlertDialog(this, title, message, buttonText, onClick)

/**
 * onItemClick receives a ListItemDelegate.State for the tapped entry of the sheet built from
 * items.
 */
fun FragmentActivity.createBottomSheetDialog(
    items: List<String>,
    onItemClick: (ListItemDelegate.State) -> Unit
): QuDialogFragment = buildBottomSheetDialog(supportFragmentManager, items, onItemClick)

fun Fragment.createBottomSheetDialog(
    items: List<String>,
    onItemClick: (ListItemDelegate.State) -> Unit
): QuDialogFragment = buildBottomSheetDialog(childFragmentManager, items, onItemClick)
