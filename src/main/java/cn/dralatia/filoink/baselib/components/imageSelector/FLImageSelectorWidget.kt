/*
 * Shows a title and an optional image for picking a picture. Assigning a State through setState
 * re-renders the title and, when a url is present, loads it into the rounded image. Taps on the
 * rounded background call the block given to itemClick.
 */
package cn.dralatia.filoink.baselib.components.imageSelector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.dralatia.android.quuikit.imageview.QuRoundImageView
import cn.dralatia.android.quuikit.roundlayout.QuRoundConstraintLayout
import cn.dralatia.filoink.baselib.R

import kotlin.properties.Delegates

class FLImageSelectorWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IImageSelector {


    private var itemClick: (() -> Unit)? = null

    private var curState: IImageSelector.State by Delegates.observable(IImageSelector.State(),
        onChange = { _, _, _ ->
            render()
        })

    init {
        View.inflate(context, R.layout.component_fl_image_selector, this)
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<QuRoundConstraintLayout>(R.id.round_bg).setOnClickListener {
            // Nothing happens on a tap until itemClick has set a block; a later call replaces it.
            itemClick?.let { it() }
        }
    }


    private fun render() {
        findViewById<TextView>(R.id.tv_title).setText(curState.title)
        // A null url leaves whatever image was shown before in place.
        curState.url?.let {
            findViewById<QuRoundImageView>(R.id.iv_target).render(it)
        }
    }

    override fun setState(state: IImageSelector.State) {
        this.curState = state
    }

    override fun itemClick(block: () -> Unit) {
        itemClick = block
    }

}
