/*
 * Posts a high-importance notification with the given text under a fixed title, using the app
 * launcher icon as both the small and the large icon.
 */
package cn.dralatia.filoink.evis_module.v2.helper

import android.app.NotificationManager
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat

import cn.dralatia.filoink.R

import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.Utils

object ForensicsNotificationBizHelper {

    fun showMessage(message: String) {
        // The fixed id 1 makes each new message replace the previous notification instead of
        // stacking. The channel is created with high importance and the builder priority is also
        // set high, which covers devices without channels.
        NotificationUtils.notify(1,
                NotificationUtils.ChannelConfig("forensicsId", "取证提示", NotificationManager.IMPORTANCE_HIGH)) {
            it.setContentTitle("取证提示")
                    .setContentText(message)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setLargeIcon(BitmapFactory.decodeResource(Utils.getApp().resources,
                            R.mipmap.ic_launcher))
                    .setWhen(System.currentTimeMillis())
        }
    }
}
