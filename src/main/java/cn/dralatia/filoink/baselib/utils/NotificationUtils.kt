package cn.dralatia.filoink.baselib.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Builds and posts a notification on the app's "取证提示" channel. The setters return this, so
 * the calls chain: NotificationUtils(ctx).setPriority(p).setContentIntent(pi).sendNotification(...).
 */
class NotificationUtils(private val context: Context) {

    companion object {
        const val CHANNEL_ID = "forensics"
        const val CHANNEL_NAME = "取证提示"
    }

    private var priority = NotificationCompat.PRIORITY_DEFAULT

    private var contentIntent: PendingIntent? = null

    fun setPriority(priority: Int): NotificationUtils {
        this.priority = priority
        return this
    }

    fun setContentIntent(intent: PendingIntent?): NotificationUtils {
        this.contentIntent = intent
        return this
    }

    /**
     * The channel is created on first use (API 26+); its importance follows the priority given.
     */
    fun buildNotification(title: String, content: String, smallIcon: Int): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = if (priority >= NotificationCompat.PRIORITY_HIGH) {
                NotificationManager.IMPORTANCE_HIGH
            } else {
                NotificationManager.IMPORTANCE_DEFAULT
            }
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance))
        }
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(smallIcon)
            .setPriority(priority)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
    }

    /**
     * A later notification with the same id replaces the earlier one.
     */
    fun sendNotification(id: Int, title: String, content: String, smallIcon: Int) {
        NotificationManagerCompat.from(context).notify(id, buildNotification(title, content, smallIcon))
    }
}
