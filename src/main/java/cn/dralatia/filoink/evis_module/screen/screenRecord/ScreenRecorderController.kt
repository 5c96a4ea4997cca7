/*
 * Drives a screen-recording evidence screen as a delegate of a live-push controller. It inflates
 * the layout, fills three step panels with instructions, and wires a close button and a start
 * button. The start button picks its action from the controller's state code and push flag.
 * Stopping a push shows a progress dialog, then two seconds later through a handler hides it and
 * opens the completion page. Each state bind starts pushing on code 5 and marks the start button
 * selected while pushing.
 */
package cn.dralatia.filoink.evis_module.screen.screenRecord

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import cn.dralatia.android.livepusher_sdk.controller.AbsLivePushController
import cn.dralatia.android.livepusher_sdk.core.AbsPusher
import cn.dralatia.android.livepusher_sdk.core.PusherHolder
import cn.dralatia.android.livepusher_sdk.delegate.AbsDelegate
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.quuikit.dialog.QuDialogFragment
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.android.quuikit.dialog.createProgressDialog
import cn.dralatia.filoink.R
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.screen.components.StepView

class ScreenRecorderController constructor(
    controller: AbsLivePushController
) :
    AbsDelegate(controller) {
    override fun getPriority() = 0

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.fl_screen_recorder_controller, parent, false)

    override fun onCreateHolder(holder: PusherHolder) {
        holder.getView<View>(R.id.iv_close).setOnClickListener { ifDrop(it.context) }
        holder.getView<StepView>(R.id.step1)
            .setState(StepView.State("第 1 步", "点击屏幕底部按钮，即可开始录制"))
        holder.getView<StepView>(R.id.step2)
            .setState(StepView.State("第 2 步", "开始录制后，退出“飞洛印”APP，在手机上生成证据的操作"))
        holder.getView<StepView>(R.id.step3)
            .setState(
                StepView.State(
                    "第 3 步",
                    "录制完成后，返回“飞洛印”APP，点击首页上的录屏取证，然后再次点击屏幕底部的按钮，即可结束“录屏取证”"
                )
            )
        // Branches are checked in order: code -1 starts capture, code 6 stops and restarts it, and
        // otherwise only an active push is stopped; in any other case a tap does nothing.
        holder.getView<View>(R.id.iv_start).setOnClickListener {
            if (controller.state.code == -1) {
                controller.startScreenCapture()
            } else if (controller.state.code == 6) {
                controller.stopScreenCapture()
                controller.startScreenCapture()
            } else if (controller.isPushing) {
                controller.stopScreenCapture()
                controller.stopPusher()
                showProgressDialog(it.context)

                // The runnable keeps the tapped view and uses its context two seconds later to
                // open the completion page and finish the current activity.
                executeDelayed(Runnable {
                    progressDialog?.hide()
                    toComplete(it.context)
                })
            }
        }
    }

    override fun onBindHolder(holder: PusherHolder, state: AbsPusher.State) {
        when (state.code) {
            6 -> {

            }
            5 -> {
                controller.startPusher()
            }
        }
        // Runs after the when for every state, so the button's selected look follows isPushing on
        // each bind.
        holder.updateRecord(controller.isPushing)
    }

    private fun PusherHolder.updateRecord(isPushing: Boolean) {
        val recordIcon = getView<View>(R.id.iv_start)
        recordIcon.isSelected = isPushing
    }

    private fun ifDrop(context: Context) {
        // A context that is not a FragmentActivity shows no dialog, so the close tap is ignored.
        val activity = context as? FragmentActivity
        if (null != activity) {
            // When not pushing, confirming just leaves; when pushing, capture and push are stopped
            // before leaving.
            if (!controller.isPushing) {
                activity.createCommonDialog("确认退出", "退出后，该录屏取证将无法保留，是否确认退出？") {
                    toMain()
                }.show()
            } else {
                activity.createCommonDialog("确认退出", "退出后，录屏将自动结束并进行取证，是否确认退出？") {
                    controller.stopScreenCapture()
                    controller.stopPusher()
                    toMain()
                }.show()
            }
        }
    }


    /**
     * Created on the first call and reused, so later calls only show the same dialog again.
     */
    internal var progressDialog: QuDialogFragment? = null
    internal fun showProgressDialog(context: Context) {
        val activity = context as? FragmentActivity
        if (null != activity) {
            if (null == progressDialog) {
                progressDialog = activity.createProgressDialog("证据提交中...")
            }
            progressDialog?.show()
        }
    }

    private val handler: Handler = Handler()
    /**
     * The delay is in milliseconds, so the default of 2 * 1000 waits 2000 ms.
     */
    private fun executeDelayed(runnable: Runnable, delayed: Long = 2 * 1000) {
        handler.postDelayed(runnable, delayed)
    }

    internal fun toComplete(context: Context) {

        // Passes the screen category to the completion route, then finishes the current activity.
        Router.instance.build("evidence_complete")
            .with("category_type", CategoryType.Screen)
            .go(context)
        QuActivityManager.INSTANCE.finishActivity()
    }

    private fun toMain() {
        // Closes every tracked activity except the one registered as main.
        QuActivityManager.INSTANCE.finishAllActivityExcept("main")
    }
}
