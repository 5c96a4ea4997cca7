package cn.dralatia.filoink.evis_module.v2

import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat

import cn.dralatia.filoink.R
import cn.dralatia.filoink.baselib.utils.NotificationUtils

/**
 * Keeps the process in the foreground while evidence is being recorded. The record helpers start
 * it with startForegroundService and stop it with stopService; it shows an ongoing notification
 * for as long as it runs.
 */
class ForensicsKeepAliveService : Service() {

    companion object {
        const val NOTIFICATION_ID = 1001
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = NotificationUtils(this)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .buildNotification("取证提示", "正在取证中，请勿关闭应用", R.mipmap.ic_launcher)
        startForeground(NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }
}
