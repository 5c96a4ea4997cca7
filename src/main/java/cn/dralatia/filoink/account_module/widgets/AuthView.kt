/*
 * Shows an account's verification state as an icon and a colored label. Callers pass a State to
 * bindState, and the observable property then calls render. render looks up the two inflated child
 * views and fills them from getIcon and getTitle.
 */
package cn.dralatia.filoink.account_module.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dralatia.android.quuikit.richtxt.QuSpan
import cn.dralatia.filoink.R

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.properties.Delegates

const val TYPE_NONE = 0

const val TYPE_PERSONAL = 1

const val TYPE_COMPANY = 2

const val STATUS_NONE = 0

const val STATUS_ING = 1

const val STATUS_SUCCEED = 2

const val STATUS_FAILED = 3

class AuthView
@JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    data class State(@AuthStatus val type: Int, @AuthType val status: Int)

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AuthType

    @Retention(AnnotationRetention.RUNTIME)
    annotation class AuthStatus

    // Re-renders the view whenever a new state is set
    private var state by Delegates.observable(State(TYPE_NONE, STATUS_NONE)) { _, _, _ -> render() }

    init {
        // This must run before any render, since render finds its views among these inflated
        // children.
        View.inflate(context, R.layout.auth_view, this)
    }

    // Each call re-renders, even with an equal State, because the observable delegate does not
    // compare values. Before the first call, the layout's own content shows.
    fun bindState(state: State) {
        this.state = state
    }

    private fun render() {
        findViewById<ImageView>(R.id.fl_input_widget_icon).setImageResource(getIcon(state))
        findViewById<TextView>(R.id.tv_txt).text = getTitle(state)
    }

    private fun getTitle(state: State) : CharSequence {
        return when {
            // A success status with TYPE_NONE matches no branch before else, so it gets the gray
            // fallback label while getIcon still returns the certified icon.
            state.status == STATUS_SUCCEED && state.type == TYPE_PERSONAL -> QuSpan.Builder()
                .append("个人认证").setColor(Color.parseColor("#16BB83")).create().richTxt()
            state.status == STATUS_SUCCEED && state.type == TYPE_COMPANY -> QuSpan.Builder()
                .append("企业认证").setColor(Color.parseColor("#16BB83")).create().richTxt()
            state.status == STATUS_ING -> QuSpan.Builder()
                .append("认证中").setColor(Color.parseColor("#FDA72E")).create().richTxt()
            state.status == STATUS_FAILED -> QuSpan.Builder()
                .append("认证失败").setColor(Color.parseColor("#FF3B30")).create().richTxt()
            else -> QuSpan.Builder()
                .append("未认证").setColor(Color.parseColor("#999999")).create().richTxt()
        }
    }

    private fun getIcon(state: State): Int {
        // Only status is checked, so State(TYPE_COMPANY, STATUS_ING) and State(TYPE_PERSONAL,
        // STATUS_ING) get the same icon, and unknown values get the uncertified one.
        return when (state.status) {
            STATUS_SUCCEED -> R.mipmap.ic_certified
            STATUS_ING -> R.mipmap.ic_certing
            STATUS_FAILED -> R.mipmap.ic_cert_failed
            else -> R.mipmap.ic_uncertified
        }
    }

}
