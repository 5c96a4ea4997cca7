/*
 * A framed dialog body with three slots: title, content and bottom bar. Each slot is filled by
 * inflating a layout into its container, passing the new view to a render callback to populate,
 * then adding it. The setDef variants supply stock layouts for those slots. The companion show
 * wraps a new instance in a CustomDialog whose onBindView is where these setters get called. Every
 * setter adds a view and removes none, so calling one twice stacks two views in that slot.
 */
package cn.dralatia.filoink.widget.dialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer

import cn.dralatia.filoink.R
import cn.dralatia.filoink.databinding.ViewCommonStyleDialogViewBinding

import com.blankj.utilcode.util.ConvertUtils
import com.hhda.andcommon.util.ifShow
import com.hhda.andcommon.util.inflateViewFromParent
import com.kongzue.dialog.v3.CustomDialog
import com.qmuiteam.qmui.layout.QMUIFrameLayout

class CommonStyleDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : QMUIFrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * This is inflated with attachToRoot true, so the layout's views become children of this frame
     * as soon as it is built.
     */
    private val binding = ViewCommonStyleDialogViewBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {

        fun show(activity: AppCompatActivity, onBindView: CustomDialog.OnBindView): CustomDialog {
            val commonDialogView = CommonStyleDialogView(activity)
            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // With a 50 dp inset on each side, the dialog spans the width minus 100 dp and is as
            // tall as its content.
            layoutParams.marginStart = ConvertUtils.dp2px(50f)
            layoutParams.marginEnd = ConvertUtils.dp2px(50f)
            return CustomDialog.build(activity, commonDialogView, onBindView)
                .setCustomLayoutParams(layoutParams)
        }
    }


    fun setTitle(titleRes: Int, render: Consumer<View>) {
        // The view is inflated against the container for its layout params but not attached, so
        // render runs before the view joins the hierarchy.
        val titleView = binding.titleContainer.inflateViewFromParent(titleRes, false)

        render.accept(titleView)
        binding.titleContainer.addView(titleView)
    }

    fun setDefTitle(title: CharSequence) {
        setTitle(R.layout.view_common_style_def_dialog_title) {
            it.findViewById<TextView>(R.id.tvDialogTitle).text = title
        }
    }


    fun setCorner(r: Int) {
        // radius is the corner radius property of the QMUI frame this class extends.
        radius = r
    }


    fun setContent(contentRes: Int, render: Consumer<View>) {
        val view = binding.contentContainer.inflateViewFromParent(contentRes, false)

        render.accept(view)
        binding.contentContainer.addView(view)
    }

    fun setDefContent(
        contentStr: CharSequence,
        textGravity: Int = Gravity.CENTER
    ) {
        setContent(R.layout.view_common_style_def_dialog_content) {
            it.findViewById<TextView>(R.id.tvDefContent).apply {
                text = contentStr
                gravity = textGravity
            }
        }

    }


    fun setBottomBar(contentRes: Int, render: Consumer<View>) {
        val view = binding.buttonBarContainer.inflateViewFromParent(contentRes, false)

        render.accept(view)
        binding.buttonBarContainer.addView(view)
    }

    fun setDefBottomBar(
        negativeTxt:String? = "",
        negativeColor: Int = Color.parseColor("#999999"),
        positiveTxt:String? = "",
        positiveColor: Int = Color.parseColor("#2D7FEB"),
        onNegativeClick: Runnable? = null,
        onPositiveClick: Runnable? = null
    ) {
        setBottomBar(R.layout.view_dialog_common_bottom_bar) {
            // The divider appears only when both labels are non-blank. For example, with only a
            // positive label, one button shows and the divider does not.
            val showCenterDivider = !negativeTxt.isNullOrBlank() && !positiveTxt.isNullOrBlank()
            it.findViewById<View>(R.id.centerDivider).ifShow(showCenterDivider)

            it.findViewById<TextView>(R.id.btn_negative).apply {
                // ifShow is passed false for null, empty or blank text, and the default empty
                // label produces exactly that.
                ifShow(!negativeTxt.isNullOrBlank())
                text = negativeTxt
                setTextColor(negativeColor)
                setOnClickListener {
                    onNegativeClick?.run()
                }
            }

            it.findViewById<TextView>(R.id.btn_positive).apply {
                ifShow(!positiveTxt.isNullOrBlank())
                text = positiveTxt
                setTextColor(positiveColor)
                setOnClickListener {
                    onPositiveClick?.run()
                }
            }
        }

    }


}
