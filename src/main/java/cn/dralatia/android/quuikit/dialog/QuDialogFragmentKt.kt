package cn.dralatia.android.quuikit.dialog

private val TAG = QuDialogFragment::class.java.name

/**
 * Extras keys for the title, message and button texts set by the Builder.
 */
const val EXTRAS_TITLE = "extras_title"
const val EXTRAS_MESSAGE = "extras_message"
const val EXTRAS_NEGATIVE_TEXT = "extras_negative_text"
const val EXTRAS_POSITIVE_TEXT = "extras_positive_text"
