/*
 * Watches one call for an activity and reacts when the phone returns to idle. registerBy builds
 * the receiver and registers it on the activity for outgoing-call and phone-state broadcasts, so
 * it only sees broadcasts sent after that call. On the idle state it unregisters itself and runs
 * the caller's callback on the UI thread. It then asks the server for the call's status through
 * PhoneRecordRepo and posts a delayed idle event on LiveEventBus.
 */
package cn.dralatia.filoink.evis_module.phonerecord

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import java.lang.ref.SoftReference

class PhoneStateReceiver(
    activity: Activity,
    idleRunnable: Runnable?,
    val callId: String
) : BroadcastReceiver() {
    /**
     * Soft references let the activity and the callback be collected. Once they are cleared,
     * unregistering and the callback are skipped without notice.
     */
    private var actRef: SoftReference<Activity> = SoftReference(activity)
    private var onCallIdle: SoftReference<Runnable?> = SoftReference(idleRunnable)

    private val repo by lazy {
        PhoneRecordRepo()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        val action = intent.action
        // The outgoing-call branch only logs the dialled number.
        if (action == Intent.ACTION_NEW_OUTGOING_CALL) {
            // 获取呼出电话的号码
            val number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER)
            LogUtils.dTag("phoneNumber", number)
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action, true)) {
            // 获取当前通话状态
            val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
            LogUtils.d(state)
            // Unregistering here stops later state changes from reaching this receiver, as long as
            // the activity is still held.
            if (state == TelephonyManager.EXTRA_STATE_IDLE) {
                // 与对方通话结束
                actRef.get()?.unregisterReceiver(this)
                ThreadUtils.runOnUiThread {
                    onCallIdle.get()?.run()
                }

                repo.queryCallStatus(callId)
                // The idle event goes out 500 ms later, after the callback and the status request
                // have been started.
                LiveEventBus.get<Any>("PhoneRecordEvent_ON_PHONE_CALL_IDLE").postDelay(Unit, 500L)
            }
        }
    }

    companion object {
        fun registerBy(activity: Activity, onCallIdle: Runnable?, callId: String) {
            val phoneStateReceiver =
                PhoneStateReceiver(
                    activity,
                    onCallIdle,
                    callId
                )
            //创建IntentFilter对象
            val filter = IntentFilter()
            //注册Intent.ACTION_NEW_OUTGOING_CALL：该广播表示有电话拨出
            filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL)
            //注册android.intent.action.PHONE_STATE：该广播表示电话状态已经改变
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            //注册PhoneStateReceiver
            activity.registerReceiver(phoneStateReceiver, filter)
        }
    }

}
