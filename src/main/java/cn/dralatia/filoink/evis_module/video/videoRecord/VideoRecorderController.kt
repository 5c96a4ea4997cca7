/*
 * Builds the recording overlay for a live push controller: it inflates the control layout, wires
 * the flashlight, camera-switch, cancel and start buttons, and refreshes indicators as pusher
 * state codes arrive. Pressing start while idle begins pushing. Pressing it while pushing stops
 * preview and push, shows a progress dialog and, two seconds later on the handler, hides the
 * dialog and routes to the evidence completion screen with the video category. Cancel asks for
 * confirmation before stopping and finishing. Tearing down the view clears pending handler
 * callbacks and stops push and preview.
 */
package cn.dralatia.filoink.evis_module.video.videoRecord

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.livepusher_sdk.controller.AbsLivePushController
import cn.dralatia.android.livepusher_sdk.core.AbsPusher
import cn.dralatia.android.livepusher_sdk.core.PusherHolder
import cn.dralatia.android.livepusher_sdk.delegate.AbsDelegate
import cn.dralatia.android.livepusher_sdk.formatter.getHHmmss
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.R
import cn.dralatia.filoink.evis_module.category.CategoryType

class VideoRecorderController(controller: AbsLivePushController) : AbsDelegate(controller) {

    /**
     * A Handler built with no arguments posts to the looper of the thread that creates it. The
     * delayed completion step runs here and is cleared in onViewDestroyed.
     */
    private val handler = Handler()

    override fun getPriority(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.fl_video_recorder_controller, parent, false)

    override fun onCreateHolder(holder: PusherHolder) {
        holder.getView<View>(R.id.iv_flashlight).setOnClickListener {
            controller.triggerFlashlight()
        }
        holder.getView<View>(R.id.iv_badge).background =
            GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.parseColor("#FF3B30"))
            }
        holder.getView<View>(R.id.tv_cancel).setOnClickListener {
            ifDrop(it.context)
        }
        holder.getView<View>(R.id.iv_start).setOnClickListener {
            // The button toggles on controller.isPushing. When it is false, pushing starts. When
            // it is true, the stop-and-submit sequence below runs.
            if (!controller.isPushing) {
                controller.startPusher()
            } else {
                // Preview and push stop at once, but navigation waits for the 2000 ms default
                // delay, with the progress dialog shown in between.
                controller.stopCameraPreview()
                controller.stopPusher()
                showProgressDialog(it.context)
                executeDelayed({
                    // progressDialog stays null if the context was not a FragmentActivity, and
                    // `?.` then skips the hide.
                    progressDialog?.hide()
                    toComplete(it.context)
                })
            }
        }
        holder.getView<View>(R.id.iv_camera_control).setOnClickListener { controller.switchCamera() }
    }

    override fun onBindHolder(holder: PusherHolder, state: AbsPusher.State) {
        // pusher state codes: 2 captured, 3 pushing started, 4 duration tick
        when (state.code) {
            // On the captured code, all four indicators refresh, so the overlay matches the
            // controller from its first state.
            2 -> {
                updateFlashlight(holder = holder)
                updateBadge(holder = holder)
                updateDuration(holder = holder)
                updateStart(holder = holder)
            }
            // Only the badge and the start button depend on whether pushing has begun.
            3 -> {
                updateBadge(holder = holder)
                updateStart(holder = holder)
            }
            4 -> {
                updateDuration(holder = holder)
            }
        }
    }

    override fun onViewDestroyed() {
        // A null token removes every pending runnable, including a queued completion, so
        // toComplete cannot fire after the view is gone.
        handler.removeCallbacksAndMessages(null)
        controller.stopPusher()
        controller.stopCameraPreview()
    }

    private fun updateStart(holder: PusherHolder) {
        // The selected flag mirrors isPushing, letting the start button's drawable switch between
        // its start and stop looks.
        holder.getView<View>(R.id.iv_start).isSelected = controller.isPushing
    }

    private fun updateDuration(holder: PusherHolder) {
        // The pusher's elapsed duration is shown formatted by getHHmmss.
        holder.setText(R.id.tv_duration, controller.duration().getHHmmss())
    }

    private fun updateFlashlight(holder: PusherHolder) {
        holder.getView<View>(R.id.iv_flashlight).isSelected = controller.isFlashlightOpen
    }

    private fun updateBadge(holder: PusherHolder) {
        holder.getView<View>(R.id.iv_badge).isVisible = controller.isPushing
    }

    private fun ifDrop(context: Context) {
        // For a context that is not a FragmentActivity, no dialog appears and the press does
        // nothing.
        val activity = (context as? FragmentActivity) ?: return
        activity.createCommonDialog(
            title = "确认退出",
            message = "退出后，该录像取证将无法保留，是否确认退出？",
            positiveCallback = {
                controller.stopPusher()
                controller.stopCameraPreview()
                close()
            }
        ).show()
    }

    private fun close() {
        QuActivityManager.INSTANCE.finishActivity()
    }

    private fun toComplete(context: Context) {
        Router.getInstance()
            .build("evidence_complete")
            .with("category_type", CategoryType.Video)
            .go(context)
    }

    /**
     * The default delay is 2 * 1000 = 2000 ms.
     */
    private fun executeDelayed(runnable: Runnable, delayed: Long = 2 * 1000L) {
        handler.postDelayed(runnable, delayed)
    }

    private var progressDialog: QuDialogFragment? = null

    private fun showProgressDialog(context: Context) {
        val activity = (context as? FragmentActivity) ?: return
        // The dialog is created on the first stop and reused on later ones.
        if (progressDialog == null) {
            progressDialog = activity.createProgressDialog("证据提交中...")
        }
        progressDialog?.show()
    }
}
