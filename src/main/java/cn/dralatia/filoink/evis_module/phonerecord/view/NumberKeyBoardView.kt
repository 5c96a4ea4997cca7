/*
 * Shows a phone-number keypad: a 3-column grid of twelve key cells above a display field that the
 * user can only change through these keys. Each tap in the grid goes through NumCellItem to
 * handleClick, which appends the key's string to the field. The delete button removes the last
 * character. Every change, whether from a key, delete or setInputText, passes through one
 * TextWatcher that resizes the text and forwards the full string to the listener set by
 * setOnInputChangeListener.
 */
package cn.dralatia.filoink.evis_module.phonerecord.view

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.quuikit.toast.showToast
import cn.dralatia.filoink.databinding.ViewPhoneNumKeyboardBinding
import cn.dralatia.filoink.ext.dp2px
import cn.dralatia.filoink.widget.recyclerview.quickBindAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hhda.widget.recyclerview.v1.setDiffData

/**
 *
 * 数字键盘
 */
class NumberKeyBoardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var mBinding: ViewPhoneNumKeyboardBinding
    /**
     * Optional listener that receives the whole current field text after each change; while it is
     * null, changes are not reported to anyone.
     */
    private var mTextWatcher: Consumer<String>? = null

    init {
        mBinding = ViewPhoneNumKeyboardBinding.inflate(LayoutInflater.from(context), this, true)

        mBinding.rvNumber.quickBindAdapter(GridLayoutManager(context, 3))
            .addItemBinder(NumCellItem.VO::class.java, NumCellItem(Consumer {
                handleClick(it)
            }))

        // Keys are listed row by row, so with 3 columns they form four rows: 1-3, 4-6, 7-9 and
        // then *, 0, #.
        mBinding.rvNumber.setDiffData(quickBuild(listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#")), true)

        initInputWidget()
    }

    private fun handleClick(str: String) {
        var baseStr = mBinding.numEditText.text.toString()
        // The length is checked before appending, so the field can reach exactly 15 characters: 14
        // characters plus one key gives 15, and a further tap only shows the toast.
        if (mBinding.numEditText.text.toString().length >= 15) {
            showToast(context, "号码过长，请核对后输入")
            return
        }
        baseStr += str
        mBinding.numEditText.setText(baseStr)
    }

    private fun initInputWidget() {
        mBinding.numEditText.run {
            // The field is disabled and not focusable, so no system keyboard opens and only the
            // keypad and delete button edit it.
            this.isEnabled = false
            this.isFocusable = false
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?,
                                               p1: Int,
                                               p2: Int,
                                               p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?,
                                           p1: Int,
                                           p2: Int,
                                           p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // An empty or blank field uses 16sp and any entered text uses 22sp.
                    mBinding.numEditText.textSize = if (p0.isNullOrBlank()) {
                        16f
                    } else {
                        22f
                    }

                    mTextWatcher?.accept(p0.toString())
                }
            })
        }

        mBinding.deleteBtn.setOnClickListener {
            var baseStr = mBinding.numEditText.text.toString()
            if (baseStr.isBlank()) {
                return@setOnClickListener
            }

            // Keeps every character except the last, so "1380" becomes "138".
            baseStr = baseStr.subSequence(0, baseStr.length - 1).toString()

            mBinding.numEditText.setText(baseStr)
        }

        // Runs after the watcher is attached, so the empty starting text already gets the 16sp
        // size; no listener has been set yet, so nobody is notified.
        mBinding.numEditText.setText("")
    }

    fun setOnInputChangeListener(textWatcher: Consumer<String>) {
        this.mTextWatcher = textWatcher
    }

    fun setInputText(inputStr: String) {
        // Replaces the text directly without handleClick's 15-character check, and it still
        // triggers the watcher and the listener.
        mBinding.numEditText.setText(inputStr)
    }

    fun getPhoneNumber(): String {
        return mBinding.numEditText.text.toString()
    }

    private fun quickBuild(numList: List<String>): List<NumCellItem.VO> {
        return numList.map {
            NumCellItem.VO(it)
        }
    }

    /**
     * Binds one key cell and sends its string to the given callback when the cell is tapped.
     */
    class NumCellItem(private val click: Consumer<String>) : BaseItemBinder<NumCellItem.VO, BaseViewHolder>() {
        override fun onClick(holder: BaseViewHolder,
                             view: View,
                             data: VO,
                             position: Int) {
            super.onClick(holder, view, data, position)

            click.accept(data.num)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val textView = TextView(parent.context).apply {
                // Each cell is full column width and a fixed 70dp tall.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(70f))
                gravity = Gravity.CENTER
            }
            return BaseViewHolder(textView)
        }

        override fun convert(holder: BaseViewHolder, data: VO) {
            holder.itemView.apply {
                // This cast holds because onCreateViewHolder always creates a plain TextView as
                // the item view.
                this as TextView
                text = data.num
                setTextColor(Color.parseColor("#202020"))
                textSize = 30f
            }
        }

        data class VO(val num: String)
    }
}
