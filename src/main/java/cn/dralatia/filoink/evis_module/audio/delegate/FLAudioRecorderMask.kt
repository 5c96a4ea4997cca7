/*
 * Overlays a mask with re-record and convert buttons on the recorder. Its container is visible
 * only in state code 0 while the controller is not recording, and it is hidden in codes 3 and 4.
 * Re-record calls controller.restart(). Convert routes to the "forensics_audio_form" page with a
 * File built from config.path, the path fixed once when the activity bound the view.
 */
package cn.dralatia.filoink.evis_module.audio.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.dralatia.android.avsdklite.recorder.controller.AbsRecorderController
import cn.dralatia.android.avsdklite.recorder.controller.RecorderControllerImpl
import cn.dralatia.android.avsdklite.recorder.core.IRecorder
import cn.dralatia.android.avsdklite.recorder.delegate.BaseDelegate
import cn.dralatia.android.quredux.Store
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.R
import java.io.File

class FLAudioRecorderMask(
    controller: AbsRecorderController,
    store: Store<IRecorder.State>
) : BaseDelegate(controller, store) {

    override fun getPriority() = 1

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.delegate_audio_recorder_mask, parent, false)
    }

    override fun onCreateHolder(holder: RecorderControllerImpl.VH) {
        // The buttons only call the controller; visibility changes come from the next
        // onBindHolder.
        holder.getView<View>(R.id.btn_record).setOnClickListener {
            controller.restart()
        }
        // The File is built when the button is tapped, and whether it exists on disk is not
        // checked here.
        holder.getView<View>(R.id.btn_convert).setOnClickListener { view ->
            toForm(view.context, File(controller.config.path))
        }
    }

    override fun onBindHolder(holder: RecorderControllerImpl.VH, state: IRecorder.State) {
        // Other state codes leave the container's visibility as it was.
        when (state.state) {
            0 -> {
                showMask(holder) {
                    !controller.isRecording()
                }
            }
            3 -> {
                showMask(holder) { false }
            }
            4 -> {
                showMask(holder) { false }
            }
            else -> Unit
        }
    }

    private fun showMask(holder: RecorderControllerImpl.VH, predicate: () -> Boolean) {
        // GONE rather than INVISIBLE, so the hidden mask takes no layout space and gets no
        // touches.
        holder.containerView.visibility = if (predicate.invoke()) View.VISIBLE else View.GONE
    }

    private fun toForm(context: Context, file: File) {
        // The form page receives the file under the extra key "file".
        Router.getInstance().build("forensics_audio_form").with("file", file).go(context)
    }
}
