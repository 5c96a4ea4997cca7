/*
 * A compound view, inflated from its own layout, that shows an info text and a cancel button for a
 * download. Callers register click callbacks through start and cancel. setState then switches the
 * display: a title while idle, a percentage plus the cancel button while downloading, and the
 * whole view hidden on success.
 */
package cn.dralatia.filoink.media_module.largeImage.progressbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dralatia.filoink.R

class ProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    sealed class State {
        /**
         * Default title shown before any download has been started.
         */
        data class IDLE(val title: String = "查看原图") : State()
        data class DOWNLOADING(val progress: Float) : State()

        object SUCCEED : State()
        object FAILED : State()
    }

    /**
     * Nullable so that clicks before registration do nothing; each call to cancel replaces the
     * previous callback rather than adding another.
     */
    private var onCancel: (() -> Unit)? = null
    private var onStart: (() -> Unit)? = null


    init {
        inflate(context, R.layout.preview_image_progressbar, this)
    }

    /**
     * The framework calls this after the view is inflated from XML, so the click listeners are
     * only wired up in that case.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<TextView>(R.id.tv_info)
            .setOnClickListener {
                onStart?.invoke()
            }
        findViewById<AppCompatImageView>(R.id.btn_cancel)
            .setOnClickListener {
                onCancel?.invoke()
            }
    }

    fun setState(state: State) {
        when (state) {
            is State.IDLE -> {
                findViewById<TextView>(R.id.tv_info).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_info).text = state.title
                findViewById<AppCompatImageView>(R.id.btn_cancel).visibility =
                    View.GONE
            }
            is State.DOWNLOADING -> {
                findViewById<TextView>(R.id.tv_info).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_info).text =
                    "${(state.progress * 100).toInt()}%"
                findViewById<AppCompatImageView>(R.id.btn_cancel).visibility =
                    View.VISIBLE
            }
            is State.SUCCEED -> {
                // Hides this whole view, not just its children; the IDLE and DOWNLOADING branches
                // only touch the children, so they will not make it visible again.
                this.visibility = View.GONE
            }
            is State.FAILED -> {

            }
        }
    }


    //点击开始下载
    fun start(block: () -> Unit) {
        onStart = block
    }

    fun cancel(block: () -> Unit) {
        onCancel = block
    }
}
