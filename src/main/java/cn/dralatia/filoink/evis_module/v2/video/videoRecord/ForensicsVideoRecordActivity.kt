/*
 * Records video evidence by pushing the camera stream to an RTMP URL that arrives as a route
 * argument. initWidget requests camera and audio permissions, shows a reminder dialog after a
 * delay, and wires network-loss and time-limit helpers to the shared pusher. Only a permission
 * grant leads on to initializePushView, which binds the pusher to the on-screen view and starts
 * the preview. toComplete(false) runs on network loss or the stop button, and toComplete(true)
 * runs when the time limit is reached.
 */
package cn.dralatia.filoink.evis_module.v2.video.videoRecord

import android.Manifest
import android.os.Handler
import cn.dralatia.android.qurouter.IRouter
import cn.dralatia.android.qurouter.Router
import cn.dralatia.android.qurouter.parse
import cn.dralatia.android.quuikit.dialog.createAlertDialog
import cn.dralatia.filoink.R
import cn.dralatia.filoink.config.ConfigRepo
import cn.dralatia.filoink.evis_module.category.CategoryType
import cn.dralatia.filoink.evis_module.v2.AbsForensicsActivity
import cn.dralatia.filoink.evis_module.v2.audio.DoOnResume
import cn.dralatia.filoink.evis_module.v2.helper.RtmpNetworkHelper
import cn.dralatia.filoink.evis_module.v2.helper.RtmpTimerHelper
import cn.dralatia.filoink.evis_module.v2.video.ForensicsVideoPushView
import cn.dralatia.filoink.permission.PermissionUtil
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener
import cn.dralatia.filoink.rtmp.TXRtmpPusher

class ForensicsVideoRecordActivity : AbsForensicsActivity() {
    companion object {
        const val ARG_RTMP_URL = "url"
        const val PATH = "forensics_video_record2"

        /**
         * Stores the URL under ARG_RTMP_URL, the same key that initializePushView and getPusherUrl
         * read back with parse.
         */
        fun route(rtmpUrl: String): IRouter {
            return Router.getInstance().build(PATH).with(ARG_RTMP_URL, rtmpUrl)
        }

    }

    /**
     * The network helper, the timer helper, the push view and the listeners all share this one
     * pusher; it exists from construction, so the helpers can take it before permission is
     * granted.
     */
    private val mRtmpPusher = TXRtmpPusher()
    private var mRtmpNetworkHelper: RtmpNetworkHelper? = null
    private var mRtmpTimerHelper: RtmpTimerHelper? = null
    /**
     * Assigned at the start of initWidget, before the disconnect callback that uses it is
     * registered.
     */
    private lateinit var mDoOnResume: DoOnResume


    override fun getLayoutRes(): Int {
        return R.layout.activity_forensics_video_recordv2
    }


    override fun initWidget() {

        mDoOnResume = DoOnResume(lifecycle)

        requestPermission()

        // The reminder is posted 1500 ms later whatever the permission outcome is.
        Handler().postDelayed({
            supportFragmentManager.createAlertDialog(
                    "温馨提示",
                    "请注意，通过录像取证进行录像时，为了提高证据的真实性与有效性，请先拍摄周围环境！",
                    "我知道了")
                    .show()
        }, 1500)


        mRtmpNetworkHelper = RtmpNetworkHelper(lifecycle, mRtmpPusher)
        // Streaming stops at once, but the error dialog is deferred through doOnceOnResume;
        // confirming that dialog completes with false.
        mRtmpNetworkHelper?.onNetDisconnected {
            mRtmpPusher.stopCameraPreview()
            mRtmpPusher.stopPusher()
            mDoOnResume.doOnceOnResume {
                RtmpNetworkHelper.showNetErrDialog(supportFragmentManager) {
                    toComplete(false)
                }
            }

        }

        // The limit is read for the Video category; when it expires the pusher stops and
        // completion is reported with true, unlike the false of the disconnect path.
        val maxSecond: Long = ConfigRepo.getMaxRtmpSecond(CategoryType.Video)
        mRtmpTimerHelper = RtmpTimerHelper(maxSecond, lifecycle, mRtmpPusher, supportFragmentManager)
        mRtmpTimerHelper?.onTimeFinished {
            mRtmpPusher.stopCameraPreview()
            mRtmpPusher.stopPusher()
            toComplete(true)
        }

    }

    /**
     * Audio and camera are requested together; only a grant continues, and both the settings
     * choice and a denial finish the activity.
     */
    private fun requestPermission() {
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        permissions.add(Manifest.permission.CAMERA)

        PermissionUtil.requestPermission(this, permissions,
                onGrant = { initializePushView() },
                onSettingsClick = { finish() },
                onDenied = { finish() }
        )
    }


    private fun initializePushView() {
        mRtmpPusher.rtmpUrl = parse<String>(ARG_RTMP_URL)
        mRtmpPusher.addPusherListener(object : PusherStateListener {
            override fun onStateChange(state: Int, data: Any?) {
                // Only the stop-button state is handled; every other state code is ignored.
                if (state == PusherStateCode.CMD_PUSH_STOP_BTN_CLICK) {
                    toComplete(false)
                }
            }
        })

        // The view is attached to the pusher and bound to the lifecycle before the preview is
        // started.
        findViewById<ForensicsVideoPushView>(R.id.pusherView).setRtmpPusher(mRtmpPusher)
        findViewById<ForensicsVideoPushView>(R.id.pusherView).bindLifeCycle(lifecycle)
        findViewById<ForensicsVideoPushView>(R.id.pusherView).startCameraPreview()

    }

    override fun getPusherUrl(): String {
        return parse<String>(ARG_RTMP_URL)
    }

    override fun getEvidenceType(): CategoryType {
        return CategoryType.Video
    }

    // back navigation is disabled while recording
    override fun onBackPressed() {

    }
}
