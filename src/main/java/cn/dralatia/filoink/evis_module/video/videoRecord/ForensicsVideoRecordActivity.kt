/*
 * Asks for microphone and camera permissions when the screen starts and sets up live pushing only
 * after they are granted. Setup binds the push view to a config whose target comes from the route
 * parameter "url", adds VideoRecorderController to it and hands it the render view. If the
 * permission request reports an error, the activity is finished.
 */
package cn.dralatia.filoink.evis_module.video.videoRecord

import android.Manifest
import android.os.Bundle
import cn.dralatia.android.livepusher.tx_adapter.TXPusherFactory
import cn.dralatia.android.livepusher_sdk.QuLivePushView
import cn.dralatia.android.livepusher_sdk.bind
import cn.dralatia.android.livepusher_sdk.controller.AbsLivePushController
import cn.dralatia.android.mvvmlite.MVVMBaseActivity
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.parse
import cn.dralatia.filoink.R
import cn.dralatia.filoink.evis_module.photo.ForensicsPermissionHelper

private val PERMISSIONS = listOf(
    Manifest.permission.RECORD_AUDIO,
    Manifest.permission.CAMERA
)

class ForensicsVideoRecordActivity : MVVMBaseActivity() {

    override fun initComponents(savedInstanceState: Bundle?) {
        // The push view is not set up here; that happens only from the onGrant callback, so
        // nothing is bound before permission is granted.
        requestPermission()
    }

    override fun initState(savedInstanceState: Bundle?) = Unit

    override fun observeVM(savedInstanceState: Bundle?) = Unit

    override fun provideLayoutId(): Int = R.layout.activity_forensics_video_record

    private fun requestPermission() {
        ForensicsPermissionHelper.requestPermission(
            context = this,
            permissions = listOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            ),
            neverRequest = true,
            onError = {
                close()
            },
            onDeny = {
            },
            onGrant = {
                initializePushView()
            }
        )
    }

    private fun initializePushView() {
        val pushView = findViewById<QuLivePushView>(R.id.push_view)
        // The calls run as one chain: bind builds the controller from the config, add attaches the
        // recorder overlay to it, and initialize gives it the render surface.
        pushView.bind(
            AbsLivePushController.Config(
                rtmpUrl = parse(key = "url"),
                pausePusherOnStop = false,
                pusherFactory = TXPusherFactory(context = this)
            )
        ).add(VideoRecorderController::class.java)
            .initialize(findViewById(R.id.render_view))
    }

    // Finishes through QuActivityManager, the same path the controller's cancel dialog uses.
    private fun close() {
        QuActivityManager.INSTANCE.finishActivity()
    }
}
