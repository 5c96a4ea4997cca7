/*
 * Wraps the amount-entry layout. Callers read the typed amount with getInputText or follow edits
 * through onTextChange. showTipsDialog sets up the tips icon so that each tap opens a dialog built
 * on ConfirmAmountDialogDelegate. The EditText is looked up by id on every call rather than kept
 * in a field.
 */
package cn.dralatia.filoink.account_module.auth.company.verifyAmount.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dp2px
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.company.verifyAmount.dialog.ConfirmAmountDialogDelegate

import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.disposables.Disposable

class InputAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the subscription from the latest onTextChange call.
     */
    var di: Disposable? = null

    init {
        View.inflate(context, R.layout.view_org_auth_input_amount, this)

    }

    fun onTextChange(li: (CharSequence) -> Unit) {
        // Disposing the previous subscription first means only the newest listener gets text, so
        // repeated calls do not stack callbacks.
        di?.dispose()
        di = findViewById<EditText>(R.id.number_input)
            .textChanges()
            .subscribe {
                li(it)
            }
    }

    fun getInputText(): String {
        return findViewById<EditText>(R.id.number_input).text.toString()
    }

    fun showTipsDialog(fm: FragmentManager) {
        // Nothing is shown yet; a fresh dialog is built on each tap of the icon.
        findViewById<ImageView>(R.id.show_tips_btn).setOnClickListener {
            QuDialogFragment.Builder(fm)
                .setCalcelable(true)
                .addDelegate(ConfirmAmountDialogDelegate())
                .setDimAmount(0.65f)
                .setWidth(context.dp2px(320)).setHeight(
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).setGravity(Gravity.CENTER)
                .create().show()
        }
    }

}
