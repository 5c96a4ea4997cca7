/*
 * Draws the recorder's app bar, waveform, start button and duration text, and drives the shared
 * controller from them. A tap on the start button branches on the store's current state code.
 * onBindHolder then redraws the button's selected flag and the duration for each bound state. The
 * back arrow leaves at once when nothing is recording; otherwise it asks first and stops the
 * recorder before leaving. Only state codes 0, 3 and 4 are handled, and any other code leaves the
 * views as they are.
 */
package cn.dralatia.filoink.evis_module.audio.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.avsdklite.formatter.getHHmmss
import cn.dralatia.android.avsdklite.recorder.QuWaveView
import cn.dralatia.android.avsdklite.recorder.controller.AbsRecorderController
import cn.dralatia.android.avsdklite.recorder.controller.RecorderControllerImpl
import cn.dralatia.android.avsdklite.recorder.core.IRecorder
import cn.dralatia.android.avsdklite.recorder.delegate.BaseDelegate
import cn.dralatia.android.quredux.Store
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.quuikit.dialog.createCommonDialog
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.components.Icons
import cn.dralatia.filoink.baselib.components.appbar.FLAppBar
import cn.dralatia.filoink.baselib.components.appbar.IAppbar

class FLAudioRecordController(
    controller: AbsRecorderController,
    store: Store<IRecorder.State>
) : BaseDelegate(controller, store) {

    override fun getPriority() = 0

    /**
     * Inflated without attaching, so parent only supplies layout params.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_audio_recorder_controller, parent, false)
    }

    override fun onCreateHolder(holder: RecorderControllerImpl.VH) {
        (holder.getView<FLAppBar>(R.id.app_bar))
            .setState(IAppbar.State(
                startIcon = Icons.ARROW_LEFT,
                title = "录音取证"
            ))
        (holder.getView<FLAppBar>(R.id.app_bar)).onBack { ifDrop(holder.context()) }
        (holder.getView<QuWaveView>(R.id.wave_view)).setAmplitude { controller.maxAmplitude() }
        // Each tap reads store.state, not the last bound state. Code 0 calls record(), 4 calls
        // stop() and 3 calls start(), and any other code ignores the tap.
        holder.getView<View>(R.id.btn_start).setOnClickListener {
            when (store.state.state) {
                0 -> {
                    controller.record()
                }
                4 -> {
                    controller.stop()
                }
                3 -> {
                    controller.start()
                }
                else -> Unit
            }
        }
    }

    override fun onBindHolder(holder: RecorderControllerImpl.VH, state: IRecorder.State) {
        // In code 0 the selected flag follows controller.isRecording(). Code 4 forces it true and
        // code 3 forces it false, and only these two refresh the duration text.
        when (state.state) {
            0 -> {
                updateStart(holder) {
                    controller.isRecording()
                }
            }
            4 -> {
                updateStart(holder) { true }
                updateDuration(holder)
            }
            3 -> {
                updateStart(holder) { false }
                updateDuration(holder)
            }
            else -> Unit
        }
    }

    /**
     * The predicate is evaluated once per bind, so the flag can go stale until the next state is
     * bound.
     */
    private fun updateStart(holder: RecorderControllerImpl.VH, predicate: () -> Boolean) {
        holder.getView<View>(R.id.btn_start).isSelected = predicate.invoke()
    }

    private fun updateDuration(holder: RecorderControllerImpl.VH) {
        holder.setText(R.id.tv_duration, getHHmmss(controller.duration()))
    }

    /**
     * The recording check is made when the back arrow is tapped, not when the holder was created.
     */
    private fun ifDrop(context: Context) {
        if (!controller.isRecording()) {
            close()
        } else {
            displayConfirmDialog(context)
        }
    }

    /**
     * If the context is not a FragmentActivity, the safe cast yields null, no dialog is shown, and
     * the back arrow does nothing while recording.
     */
    private fun displayConfirmDialog(context: Context) {
        (context as? FragmentActivity)?.createCommonDialog("确认退出",
            "退出后，您的录音将无法保留，是否确认退出？") {
            // stop() runs before close(), so the recorder is halted before the activity manager
            // finishes the activity.
            controller.stop()
            close()
        }?.show()
    }

    private fun close() {
        QuActivityManager.INSTANCE.finishActivity()
    }
}
