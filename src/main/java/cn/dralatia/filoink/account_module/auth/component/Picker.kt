/*
 * A compound view that inflates auth_picker into itself and shows a title, an optional image and a
 * divider. Callers replace the whole State through setState, and the observable delegate then
 * calls render, so the views change only through state replacement. A tap on the add button goes
 * to whatever listener itemClick last stored, read at tap time.
 */
package cn.dralatia.filoink.account_module.auth.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.R
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.android.synthetic.main.auth_picker.view.*
import kotlin.properties.Delegates

class Picker: ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.auth_picker, this)
    }

    data class State(
        val title: String = "",
        val url: String = "",
        val showDivider: Boolean = true
    )

    /**
     * Render runs on every assignment, even of an equal State, but not for this initial default.
     */
    private var _state by Delegates.observable(
        State()
    ) { _, _, _ ->
        render()
    }

    private var itemClick: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        btn_add.setOnClickListener { itemClick?.invoke() }
    }

    internal fun render() {
        tv_title.text = _state.title
        // An empty url leaves the image as it was last rendered rather than clearing it.
        when (_state.url.isNotEmpty()) {
            true -> iv_image.render(_state.url)
            else -> Unit
        }
        divider.ifShow { _state.showDivider }
    }

    fun setState(state: State) {
        _state = state
    }

    fun itemClick(listener: () -> Unit) {
        itemClick = listener
    }

}
