/*
 * Shows a titled file picker that switches between an empty selection area and the chosen file's
 * name. setState replaces the whole state object, and the observable delegate then calls render,
 * so the views follow each assignment. Taps on the selection area or the link icon both go to the
 * one callback stored by itemClick.
 */
package cn.dralatia.filoink.baselib.components.fileSelector

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dralatia.android.quuikit.ifShow
import cn.dralatia.filoink.baselib.R
import kotlinx.android.synthetic.main.component_fl_file_selector.view.*
import kotlin.properties.Delegates

/**
 * 描述: 文件选择器
 */
class FLFileSelectorWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    IFileSelector {
    /**
     * render runs only when the property is assigned, not when the widget is built. The views keep
     * their layout defaults until setState is first called.
     */
    private var curState: IFileSelector.State by Delegates.observable(
        IFileSelector.State()
    ) { _, _, _ -> render() }
    private var itemClick: (() -> Unit)? = null

    init {
        View.inflate(context, R.layout.component_fl_file_selector, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        sel_container.setOnClickListener {
            itemClick?.invoke()
        }
        iv_link.setOnClickListener {
            itemClick?.invoke()
        }
    }

    private fun render() {
        tv_title.text = curState.title

        sel_container.ifShow { curState.name == null }
        name_container.ifShow { curState.name != null }
        curState.name?.let { tv_file_name.text = it }
    }

    override fun setState(state: IFileSelector.State) {
        curState = state
    }

    override fun itemClick(block: () -> Unit) {
        itemClick = block
    }
}
