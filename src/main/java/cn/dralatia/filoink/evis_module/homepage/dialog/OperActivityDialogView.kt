/*
 * Shows a full-width promotional dialog whose content is a looping Lottie animation with a close
 * button. The constructor inflates the layout and starts the animation straight away. The
 * companion's showDialog does nothing once the clock passes a fixed cutoff. Otherwise it wraps a
 * fresh instance in a CustomDialog: the close button dismisses it, and tapping the animation
 * dismisses it and then opens OperActActivity. Callers stop the endless loop through onRelease.
 */
package cn.dralatia.filoink.evis_module.homepage.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.oper.OperActActivity
import cn.dralatia.filoink.baselib.utils.throttleFirstClick
import cn.dralatia.filoink.databinding.DialogHomepageOperActivityBinding

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ColorUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView

class OperActivityDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private lateinit var mBinding: DialogHomepageOperActivityBinding

    init {
        // Passing this as parent with attach set to true makes this FrameLayout the root of the
        // inflated layout.
        mBinding = DialogHomepageOperActivityBinding.inflate(LayoutInflater.from(context), this, true)

        // The images folder is set before setAnimation so that image assets referenced by the JSON
        // are looked up under that assets subfolder.
        mBinding.imActivity.imageAssetsFolder = "oper12/images"
        mBinding.imActivity.setAnimation("lottie_act_12.json")
        // With INFINITE repeats the animation only stops when cancelAnimation runs in onRelease.
        mBinding.imActivity.repeatCount = ValueAnimator.INFINITE
        mBinding.imActivity.playAnimation()
    }

    fun getCloseBtn(): ImageView = mBinding.closeBtn

    fun getActivityContainerBtn(): LottieAnimationView = mBinding.imActivity

    fun onRelease() {
        mBinding.imActivity.cancelAnimation()
    }

    companion object {
        fun showDialog(act: AppCompatActivity) {
            // 活动结束后不再展示
            if (System.currentTimeMillis() >= 1640966400000L) {
                return
            }
            val view = OperActivityDialogView(act)
            // The view given to OnBindView comes back as v in onBind, which is why it can be cast
            // back at the next line. With setCancelable(false) further down, the dialog closes
            // only through these handlers or other code calling dismiss.
            CustomDialog.build(object : OnBindView<CustomDialog>(view) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    val view = v as OperActivityDialogView
                    view.getCloseBtn().setOnClickListener {
                        dialog?.dismiss()
                    }
                    // Layout params are assigned at bind time, giving full width and content
                    // height.
                    view.layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )

                    // Dismiss runs before routing, so the dialog is already closing when
                    // OperActActivity starts.
                    view.getActivityContainerBtn().throttleFirstClick {
                        dialog?.dismiss()
                        OperActActivity.route(act)
                    }
                }
            }).setCancelable(false)
                .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
                    override fun onDismiss(dialog: CustomDialog) {
                        super.onDismiss(dialog)
                    }
                })
                .setMaskColor(ColorUtils.getColor(R.color.dialog_mask_color)).show()
        }
    }
}
