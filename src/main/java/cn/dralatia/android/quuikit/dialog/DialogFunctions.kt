/*
 * Top-level entry points that take a FragmentManager from an activity, from a fragment or
 * directly, and pass it with the other arguments unchanged to the shared build functions. They use
 * the same default button texts as the extension forms, so both call styles make the same dialogs.
 */
package cn.dralatia.android.quuikit.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Plain-function forms of the factories in Dialogs.kt (kept in their own file: the same JVM
 * signatures in one file would clash).
 */
fun createProgressDialog(activity: FragmentActivity, label: String): QuDialogFragment =
    buildProgressDialog(activity.supportFragmentManager, label)

/**
 * childFragmentManager requires the fragment to be attached, and Fragment throws when this is
 * called before attach or after detach.
 */
fun createProgressDialog(fragment: Fragment, label: String): QuDialogFragment =
    buildProgressDialog(fragment.childFragmentManager, label)

/**
 * Only the negative callback is nullable and defaults to null; the positive callback defaults to a
 * no-op lambda.
 */
fun createCommonDialog(
    activity: FragmentActivity,
    title: CharSequence,
    message: CharSequence,
    negativeText: String = "取消",
    negativeCallback: (() -> Unit)? = null,
    positiveText: String = "确定",
    positiveCallback: () -> Unit = {}
): QuDialogFragment = buildCommonDialog(
    activity.supportFragmentManager, title, message,
    negativeText, negativeCallback, positiveText, positiveCallback
)

/**
 * The same as the activity form, for callers that already hold a manager, such as a fragment's
 * childFragmentManager.
 */
fun createCommonDialog(
    fm: FragmentManager,
    title: CharSequence,
    message: CharSequence,
    negativeText: String = "取消",
    negativeCallback: (() -> Unit)? = null,
    positiveText: String = "确定",
    positiveCallback: () -> Unit = {}
): QuDialogFragment = buildCommonDialog(
    fm, title, message,
    negativeText, negativeCallback, positiveText, positiveCallback
)

/**
 * onClick receives the QuDialog itself, unlike the common dialog's callbacks, which take no
 * arguments.
 */
fun createAlertDialog(
    fm: FragmentManager,
    title: CharSequence,
    message: CharSequence,
    buttonText: String,
    onClick: (QuDialog) -> Unit = {}
): QuDialogFragment = buildAlertDialog(fm, title, message, buttonText, onClick)
