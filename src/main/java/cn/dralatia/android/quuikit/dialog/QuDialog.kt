/*
 * Shows a dialog whose content view comes from the first delegate in a list and whose window look
 * comes from a Params value. onCreate has that delegate inflate a view, wraps it in a
 * DialogHolder, lets the delegate set up the holder, then applies the cancel flags and lets the
 * delegate bind it. show sizes, places, animates and dims the window, and dismiss tells the
 * delegate its view is gone.
 */
package cn.dralatia.android.quuikit.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import cn.dralatia.android.quuikit.R
import cn.dralatia.android.quuikit.dialog.delegate.BaseDelegate
import java.io.Serializable

class QuDialog(context: Context, themesResId : Int = R.style.UIKit_QuDialog, private val params : Params, private val bindMap : List<BaseDelegate>) : AlertDialog(context,themesResId) {

    constructor(context: Context, params : Params, bindMap: List<BaseDelegate>) : this(context, R.style.UIKit_QuDialog, params, bindMap)

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * On the builder path the theme comes from params.themesResId, so a theme set through Params
     * replaces the default.
     */
    private constructor(builder : Builder) : this(context = builder.context, themesResId = builder.params.themesResId, builder.params, builder.bindMap)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the first delegate is used, and first() throws NoSuchElementException on an empty
        // list, so at least one delegate must be supplied.
        bindMap.first().let {
            val holder = DialogHolder(it.onCreateView(inflater))
            it.onCreateHolder(holder, this)
            setContentView(holder.containerView)
            setCancelable(params.cancelable)
            setCanceledOnTouchOutside(params.cancelableOutside)
            it.onBindHolder(holder, params, this)
        }
    }

    override fun show() {
        super.show()
        applyWindowStyle(window)
    }

    override fun dismiss() {
        super.dismiss()
        bindMap.first().onViewDestroyed()
    }

    private fun applyWindowStyle(window : Window?){
        window?:return

        window.setGravity(params.gravity)
        val attr = window.attributes
        // A null width or height means fill, so with neither set the dialog spans the whole
        // window.
        attr.width = params.width ?: WindowManager.LayoutParams.MATCH_PARENT
        attr.height = params.height ?: WindowManager.LayoutParams.MATCH_PARENT
        params.anim?.let {
            window.setWindowAnimations(it)
        }
        attr.dimAmount = params.dimAmount
        window.attributes = attr
        // The assignment replaces any other system UI flags on the decor view with LAYOUT_STABLE
        // alone.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    class Builder(val context : Context) {

        private var currentParams: Params = Params()

        private var currentBindMap : List<BaseDelegate> = ArrayList()

        val params: Params
            get() = currentParams

        val bindMap: List<BaseDelegate>
            get() = currentBindMap

        fun setParams(params : Params) = apply { currentParams = params }

        fun setBindMap(bindMap : List<BaseDelegate>) = apply { currentBindMap = bindMap }

        fun create() = QuDialog(this)
    }

    data class Params(val themesResId : Int = R.style.UIKit_QuDialog,
                      val width : Int? = null,
                      val height : Int? = null,
                      val gravity: Int = Gravity.CENTER,
                      val cancelable: Boolean = false,
                      val cancelableOutside : Boolean = false,
                      @StyleRes val anim : Int? = null,
                      val dimAmount : Float = 1f,
                      val extras: Bundle = Bundle(),
                      var onNegativeClick: ((QuDialog) -> Unit)? = null,
                      var onPositiveClick: ((QuDialog) -> Unit)? = null
    ) {
        fun put(key: String, value: Any): Params {
            // Branch order matters: Int, String and Double are also Serializable, so they must
            // match first to get typed puts. A value of any other non-Serializable type is dropped
            // without error.
            when(value){
                is Int -> extras.putInt(key, value)
                is String -> extras.putString(key, value)
                is Double -> extras.putDouble(key, value)
                is Serializable -> extras.putSerializable(key, value)
            }
            // copy() is shallow, so the returned Params shares this same extras Bundle, and every
            // Params derived from one instance by put or copy writes into that one Bundle.
            return copy()
        }
        /**
         * The cast to T is unchecked, so a wrong T fails only where the result is used.
         */
        fun <T> parse(key : String) = extras.get(key) as T
        fun onDestory() {
            this.onPositiveClick = null
            this.onNegativeClick = null
        }
    }
}
