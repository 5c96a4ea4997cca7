/*
 * Runs an audio evidence recording screen. On setup it asks for the record-audio runtime
 * permission, and only after it is granted does it bind the layout's record view to a recorder
 * config and two delegates: one for the controls, one for the mask. Denying asks again, and
 * cancelling calls the activity manager's finishActivity. Back presses are swallowed, so the
 * screen is left through the delegates' back arrow and convert button, or by cancelling the
 * permission prompt.
 */
package cn.dralatia.filoink.evis_module.audio

import android.os.Bundle
import cn.dralatia.android.avsdklite.recorder.QuRecordView
import cn.dralatia.android.avsdklite.recorder.bind
import cn.dralatia.android.avsdklite.recorder.controller.AbsRecorderController
import cn.dralatia.android.avsdklite.recorder.internal.AndroidMediaRecorderFactory
import cn.dralatia.android.mvvmlite.MVVMBaseActivity
import cn.dralatia.android.qupermission.permission
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.utillib.format
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.RuntimeDenied
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.evis_module.audio.delegate.FLAudioRecordController
import cn.dralatia.filoink.evis_module.audio.delegate.FLAudioRecorderMask
import cn.dralatia.filoink.evis_module.category.CategoryType
import java.io.File

class ForensicsAudioActivity : MVVMBaseActivity() {

    override fun initComponents(savedInstanceState: Bundle?) {
        // The permission request comes first because the record view is bound only in the granted
        // callback, so nothing is set up without permission.
        requestPermission()
    }

    /**
     * onDeny calls this method again, so the prompt repeats for as long as the user keeps denying,
     * and only onCancel leaves the screen.
     */
    private fun requestPermission() {
        permission().runtime()
            .permission(listOf("android.permission.RECORD_AUDIO"))
            .granted {
                initializeRecordView()
            }
            .denied(RuntimeDenied(
                onCancel = {
                    close()
                },
                onDeny = {
                    requestPermission()
                }
            ))
            .start()
    }

    /**
     * The file name is wall-clock millis formatted with a yyyyMMddHHmmss pattern, placed in an
     * "audio-record" folder under the app cache dir.
     */
    private fun createOutputPath(): String {
        val dir = applicationContext.cacheDir.toString() + File.separator + "audio-record"
        // Names have one-second resolution, so two paths created within the same second are the
        // same path.
        val name = "${System.currentTimeMillis().format(format = "yyyyMMddHHmmss")}.mp3"
        return File(dir, name).absolutePath
    }

    private fun initializeRecordView() {
        // The record_view id must exist in activity_forensics_audio, the layout returned by
        // provideLayoutId.
        val recordView = findViewById<QuRecordView>(R.id.record_view)
        // The path is fixed here, once per binding. The mask's convert button passes this same
        // path on. The longest recording is the audio capture's configured maximum.
        val config = AbsRecorderController.Config(
            minRecordTimeInSeconds = 1,
            maxRecordTimeInSeconds = ConfigRepo.getMaxRtmpSecond(CategoryType.Audio).toInt(),
            maxFileSizeInMB = 3,
            path = createOutputPath(),
            factory = AndroidMediaRecorderFactory()
        )
        // Both delegates receive this same config through their controller, which is how the mask
        // later reads config.path.
        recordView.bind(config)
            .addDelegate(FLAudioRecordController::class.java)
            .addDelegate(FLAudioRecorderMask::class.java)
            .initialize()
    }

    /**
     * Left empty because this screen keeps no ViewModel state and observes nothing.
     */
    override fun initState(savedInstanceState: Bundle?) {

    }

    override fun observeVM(savedInstanceState: Bundle?) {

    }

    override fun provideLayoutId()= R.layout.activity_forensics_audio

    /**
     * Only the permission prompt's onCancel reaches this method.
     */
    private fun close() {
        QuActivityManager.INSTANCE.finishActivity()
    }

    override fun onBackPressed() {
        // 不允许取证录音中的返回操作
    }
}
