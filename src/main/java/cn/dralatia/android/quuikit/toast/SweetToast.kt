/*
 * Builds a toast whose view comes from a delegate. Builder gathers an immutable Config and at most
 * one delegate, and create passes both to the private constructor. Its init block has the first
 * delegate inflate, prepare and bind the view straight away. show then gives that view to
 * ToastUtils with the config's gravity, offsets and duration.
 */
package cn.dralatia.android.quuikit.toast

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils

class SweetToast private constructor(private val context: Context,
                                     private val config: Config,
                                     private val delegates: List<BaseDelegate>) {
    private lateinit var toastView: View

    private constructor(builder: Builder) :
            this(builder.context, builder.config, builder.delegates.toList())

    init {
        // first() throws NoSuchElementException when create runs with no delegate added.
        delegates.first().let {
            with(LayoutInflater.from(context)) {
                this@SweetToast.toastView = it.onCreateView(this)
            }
            it.onViewCreated(this@SweetToast.toastView)
            it.onBindView(toastView, config)
        }
    }

    fun show() {
        with(ToastUtils.make()) {
            // Position and length come from the builder's config (centre, short by default).
            setGravity(config.gravity, config.xOffSet, config.yOffSet)
            // Any duration other than Toast.LENGTH_LONG shows as short.
            setDurationIsLong(config.duration == Toast.LENGTH_LONG)
            show(this@SweetToast.toastView)
        }
    }


    class Builder(val context: Context) {
        var config: Config = Config()
            private set
        val delegates: MutableList<BaseDelegate> = mutableListOf()

        fun setText(text: CharSequence): Builder {
            // Each setter swaps in a copy with one field changed, so earlier settings such as
            // gravity are kept.
            config = config.copy(text = text)
            return this
        }

        /**
         * only support single delegate !
         */
        fun addDelegate(delegate: BaseDelegate): Builder {
            // A second call throws, so the list holds zero or one delegate.
            if (delegates.isNotEmpty()) {
                throw IllegalStateException(" only support single delegate")
            }
            delegates.add(delegate)
            return this
        }

        fun setGravity(gravity: Int): Builder {
            config = config.copy(gravity = gravity)
            return this
        }

        fun setDuration(duration: Int): Builder {
            config = config.copy(duration = duration)
            return this
        }

        fun create(): SweetToast = SweetToast(this)
    }

    data class Config(val text: CharSequence = "",
                      val gravity: Int = Gravity.CENTER,
                      val duration: Int = Toast.LENGTH_SHORT,
                      val xOffSet: Int = 0,
                      val yOffSet: Int = 0)
}
