/*
 * Acts as a pass-through screen opened from notifications. onCreate routes through DRouter based
 * on the intent's data and on whether MainActivity is already running, then finishes itself at
 * once. The companion builds the notification's PendingIntent, which targets this activity.
 */
package cn.dralatia.filoink.notification

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.main.MainActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter

class NotificationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkIfJump()
        finish()
    }

    fun checkIfJump() {
        val uri: android.net.Uri? = intent.data
        LogUtils.d("nofityActivity", uri.toString())
        val finds = ActivityUtils.getActivityList()
        val mainActivityAlive = finds.firstOrNull { it.javaClass == MainActivity::class.java } != null
        LogUtils.d("nofityActivity", uri?.path, uri?.host)
        if (uri.toString().contains("filoink://")) {
            val newUri = uri.toString().replace("filoink://", "/")
            // drouter 页面跳转
            if (!mainActivityAlive) {
                DRouter.build("/splash").start(this)
            } else {
                DRouter.build(newUri).start(this)
            }
            LogUtils.d("newUri $newUri")
            return
        } else {
            if (!mainActivityAlive) {
                DRouter.build("/splash").start(this)
            }
        }

    }


    companion object {
        fun getNotificationPendingIntent(): PendingIntent {
            // This intent carries no data, so opening it always takes the else branch of
            // checkIfJump.
            val targetIntent = Intent(Utils.getApp(), NotificationActivity::class.java)
            return PendingIntent.getActivities(
                Utils.getApp(),
                0,
                arrayOf(targetIntent),
                PendingIntent.FLAG_IMMUTABLE
            )
        }
        val notificationPendingIntent: PendingIntent @JvmName("notificationPendingIntent") get() = getNotificationPendingIntent()

    }
}
