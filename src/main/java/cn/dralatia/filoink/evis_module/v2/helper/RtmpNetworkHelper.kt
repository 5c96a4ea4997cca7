/*
 * Watches network status and pusher state codes during an RTMP push and, when the link is busy or
 * lost, warns the user with a max-priority notification and fires the disconnect callback. The
 * constructor registers the instance as lifecycle observer, network listener and pusher listener.
 * ON_DESTROY unregisters the network listener, drops the callback and cancels any pending check. A
 * network drop while pushing schedules an 8-second delayed recheck, which a reconnect or a further
 * drop cancels, so at most one recheck is pending at a time.
 */
package cn.dralatia.filoink.evis_module.v2.helper

import android.app.Notification
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.dralatia.android.quuikit.dialog.QuDialog
import cn.dralatia.android.quuikit.dialog.createAlertDialog
import cn.dralatia.android.utillib.subscribeOnIO
import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.NotificationUtils
import cn.dralatia.filoink.notification.NotificationActivity
import cn.dralatia.filoink.rtmp.PusherStateCode
import cn.dralatia.filoink.rtmp.PusherStateListener
import cn.dralatia.filoink.rtmp.TXRtmpPusher
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class RtmpNetworkHelper(lifecycle: Lifecycle, private val mRtmpPusher: TXRtmpPusher) : NetworkUtils.OnNetworkStatusChangedListener, LifecycleObserver,
        PusherStateListener {
    /**
     * Set through onNetDisconnected and invoked on the UI thread, both for the pusher's stop-push
     * error code and for a disconnect that outlasts the recheck; it is nulled on destroy so no
     * callback runs afterwards.
     */
    private var mNetDissconnect: (() -> Unit)? = null
    private val isNetConnected = AtomicBoolean(true)

    /**
     * Handle of the pending delayed recheck, replaced on each disconnect that happens while
     * pushing.
     */
    var checkDi: Disposable? = null
    /**
     * Notification id shared by the busy and error notifications.
     */
    var index : Int  = 100

    fun onNetDisconnected(li: () -> Unit) {
        mNetDissconnect = li
    }

    init {
        lifecycle.addObserver(this)
        NetworkUtils.registerNetworkStatusChangedListener(this)
        mRtmpPusher.addPusherListener(this)
    }


    override fun onStateChange(code: Int, value: Any?) {
        // 1000: network busy, 10001: pushing failed because of the network
        when (code) {
            PusherStateCode.NET_WORK_BUSY -> {
                ThreadUtils.runOnUiThread {
                    showNetBusyNotification()

                }
            }
            PusherStateCode.NEED_STOP_PUSH_ERROR -> {
                ThreadUtils.runOnUiThread {
                    mNetDissconnect?.invoke()
                    showNetWorkErrorNotification()

                }
            }
        }
    }

    private fun showNetBusyNotification() {
        LogUtils.d("isPush", mRtmpPusher.isPushing())
        // The busy warning is only shown while the pusher reports that it is pushing.
        if (!mRtmpPusher.isPushing()) return
        NotificationUtils(Utils.getApp())
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(NotificationActivity.notificationPendingIntent)
                .sendNotification(index, "取证提示", "当前网络环境不佳，请保持网络畅通", R.mipmap.ic_launcher)

    }

    private fun showNetWorkErrorNotification() {
        NotificationUtils(Utils.getApp())
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(NotificationActivity.notificationPendingIntent)
                .sendNotification(index, "取证提示", "网络异常，已自动结束取证", R.mipmap.ic_launcher)

    }

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
        isNetConnected.set(true)
        checkDi?.dispose()
    }

    /**
     * Any earlier recheck is cancelled first, and nothing is scheduled when not pushing. Otherwise
     * NetworkUtils.isAvailable is queried after 8 seconds, and only a false result triggers the
     * callback and the error notification on the UI thread.
     */
    override fun onDisconnected() {
        isNetConnected.set(false)
        checkDi?.dispose()
        if (!mRtmpPusher.isPushing()) return

        checkDi = Observable.just(1).delay(8, TimeUnit.SECONDS)
                .subscribeOnIO()
                .map {
                    NetworkUtils.isAvailable()
                }
                .subscribe {
                    if (!it) ThreadUtils.runOnUiThread {
                        mNetDissconnect?.invoke()
                        showNetWorkErrorNotification()
                    }
                }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        NetworkUtils.unregisterNetworkStatusChangedListener(this)
        mNetDissconnect = null
        checkDi?.dispose()
    }


    companion object {
        /**
         * Shows an alert with a single confirm button; li receives the dialog when that button is
         * pressed.
         */
        fun showNetErrDialog(fm: FragmentManager, li: (QuDialog) -> Unit) {
            LogUtils.d("showNetErrDialog")
            createAlertDialog(fm, "取证结束", "您的网络异常，为保证电子证据完整性，已为您自动结束取证", "我知道了", li).show()
        }
    }

}
