/*
 * Wraps QuDialog in a DialogFragment so the fragment manager owns its lifecycle, and offers a
 * fluent Builder for it. Builder setters replace an immutable Params value step by step, while the
 * title, message and button labels go into its extras under the EXTRAS_ keys. create passes the
 * builder to initParams, which keeps the manager, the params and the single delegate in memory.
 * onCreateDialog later builds the QuDialog from those fields, and dismiss clears the click
 * callbacks.
 */
package cn.dralatia.android.quuikit.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cn.dralatia.android.quuikit.dialog.delegate.BaseDelegate
import com.blankj.utilcode.util.LogUtils

private val TAG = QuDialogFragment::class.java.name

const val EXTRAS_TITLE = "extras_title"
const val EXTRAS_MESSAGE = "extras_message"
const val EXTRAS_NEGATIVE_TEXT = "extras_negative_text"
const val EXTRAS_POSITIVE_TEXT = "extras_positive_text"

class QuDialogFragment() : DialogFragment(), IQuDialog {

    private lateinit var manager: FragmentManager
    private lateinit var params: QuDialog.Params
    private lateinit var bindMap: List<BaseDelegate>

    fun initParams(builder: Builder): QuDialogFragment {
        manager = builder.manager
        params = builder.params
        bindMap = builder.bindMap

        // The extras Bundle becomes the fragment arguments, and it is the same instance that
        // params holds.
        arguments = params.extras
        return this
    }

    /**
     * A dialog that the system re-creates after a rotation or a restored process has lost its
     * params, delegates and callbacks, which are not saved: it is closed instead of shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::params.isInitialized) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached; the theme reaches QuDialog through
        // params.themesResId.
        return QuDialog.Builder(context!!)
            .setParams(params)
            .setBindMap(bindMap)
            .create()
    }

    override fun onDestroyView() {
        dialog?.setDismissMessage(null)
        super.onDestroyView()
    }

    override fun show() {
        // This uses the manager captured by initParams, so the fragment must come from
        // Builder.create(). The tag is the current time in milliseconds.
        show(manager, System.currentTimeMillis().toString())
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing commits a fragment transaction, which throws IllegalStateException once state is
        // saved, so the call is skipped then and also after the manager is destroyed.
        if (manager.isDestroyed || manager.isStateSaved) {
            LogUtils.d("onDestroyed")
            return
        }
        try {
            super.show(manager, tag)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun hide() {
        dismiss()
    }

    override fun dismiss() {
        // A fragment that was never added, or was already removed, is left alone.
        if (!isAdded) return
        try {
            super.dismiss()
            // The callbacks are cleared only after a dismiss that did not throw.
            params.onDestory()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    class Builder(val manager: FragmentManager) {

        var params = QuDialog.Params()
            private set

        val bindMap: MutableList<BaseDelegate> = ArrayList()

        fun setTitle(title: CharSequence) = apply {
            params = params.put(EXTRAS_TITLE, title)
        }

        fun setMessage(message: CharSequence) = apply {
            params = params.put(EXTRAS_MESSAGE, message)
        }

        fun setNegativeListener(text: String, listener: ((QuDialog?) -> Unit)? = null) = apply {
            params = params.put(EXTRAS_NEGATIVE_TEXT, text)
            // The listener goes on a new copy, while the label is written to the extras Bundle
            // that all the copies share.
            params = params.copy(onNegativeClick = listener)
        }

        fun setPositiveListener(text: String, listener: ((QuDialog?) -> Unit)? = null) = apply {
            params = params.put(EXTRAS_POSITIVE_TEXT, text)
            params = params.copy(onPositiveClick = listener)
        }

        fun putExtras(key: String, value: Any) = apply {
            params = params.put(key, value)
        }

        fun setWidth(width: Int) = apply {
            params = params.copy(width = width)
        }

        fun setHeight(height: Int) = apply {
            params = params.copy(height = height)
        }

        fun setGravity(gravity: Int) = apply {
            params = params.copy(gravity = gravity)
        }

        fun setThemesResId(themesResId: Int) = apply {
            params = params.copy(themesResId = themesResId)
        }

        fun setAnim(@StyleRes anim: Int) = apply {
            params = params.copy(anim = anim)
        }

        fun setCalcelable(cancelable: Boolean) = apply {
            params = params.copy(cancelable = cancelable)
        }

        fun setDimAmount(dimAmount: Float) = apply {
            params = params.copy(dimAmount = dimAmount)
        }

        fun addDelegate(delegate: BaseDelegate) = apply {
            // A second call throws IllegalStateException, since QuDialog uses only the first
            // delegate.
            check(bindMap.isEmpty()) { "only support single delegate" }
            bindMap.add(delegate)
        }

        fun create() = QuDialogFragment().initParams(this)
    }
}
