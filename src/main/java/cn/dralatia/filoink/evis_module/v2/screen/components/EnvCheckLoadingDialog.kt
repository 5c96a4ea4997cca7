/*
 * Builds a rounded card holding a progress bar and a percentage label, and wraps it in a DialogX
 * CustomDialog that cannot be cancelled and sits centered over a colored mask. showCheckDialog
 * only builds the dialog. showLoadingDialog shows it, animates the progress to 100% and returns it
 * still open, so the caller must dismiss it.
 */
package cn.dralatia.filoink.evis_module.v2.screen.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import cn.dralatia.filoink.R
import cn.dralatia.filoink.databinding.DialogEnvCheckLoadingBinding
import cn.dralatia.filoink.ext.dp2px
import com.blankj.utilcode.util.ColorUtils
import com.qmuiteam.qmui.layout.QMUILinearLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EnvCheckLoadingDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : QMUILinearLayout(context, attrs, defStyle) {

    private lateinit var binding: DialogEnvCheckLoadingBinding

    init {
        // Passing this with attachToRoot true adds the inflated layout as children of this view,
        // so the instance itself is the card.
        binding = DialogEnvCheckLoadingBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        this.radius = dp2px(4)
        // A max of 100 lets progress values be used directly as percentages in the label.
        binding.progressbar.max = 100
        binding.progressbar.progress = 0
    }

    /**
     * Nothing is clamped here, so the caller must keep values within 0..100.
     */
    private fun renderProcess(process: Int) {
        binding.progressbar.progress = process
        binding.tvProgress.text = "$process%"
    }

    companion object {
        fun showCheckDialog(ctx: Context): com.kongzue.dialogx.dialogs.CustomDialog {
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = dp2px(28)
                marginEnd = dp2px(28)
            }
            val loadingView = EnvCheckLoadingDialog(ctx)
            // build does not display the dialog; showLoadingDialog calls show.
            val dialog = com.kongzue.dialogx.dialogs.CustomDialog.build(
                object : com.kongzue.dialogx.interfaces.OnBindView<com.kongzue.dialogx.dialogs.CustomDialog>(
                    loadingView
                ) {
                    override fun onBind(dialog: com.kongzue.dialogx.dialogs.CustomDialog, v: View?) {
                        // The width is set to match the parent minus the 28 dp margins on each
                        // side.
                        v?.layoutParams = params
                    }
                }
            ).setCancelable(false)
                .setMaskColor(ColorUtils.getColor(R.color.dialog_mask_color))
                .setAlign(com.kongzue.dialogx.dialogs.CustomDialog.ALIGN.CENTER)
            return dialog
        }

        /**
         * The flow is cold, so nothing runs until it is collected; the dialog it builds is never
         * shown.
         */
        fun test(ctx: Context): Flow<Unit> = flow {
            delay(1000)
            showCheckDialog(ctx)
            this.emit(Unit)
        }

        /**
         * Each tick computes (it + 1) * 3000 / 1500: the first gives 2, the last gives 100, so
         * progress rises by 2 each time.
         */
        suspend fun showLoadingDialog(
            coroutineScope: CoroutineScope,
            ctx: Context
        ): com.kongzue.dialogx.dialogs.CustomDialog {
            delay(100)
            val dialog = showCheckDialog(ctx)
            dialog.show()
            // 50 steps of 30 ms, progress advances to 100% over 1500 ms
            repeat(50) {
                delay(30)
                (dialog.customView as? EnvCheckLoadingDialog)?.renderProcess((it + 1) * 30 * 100 / 1500)
            }
            return dialog
        }
    }
}
