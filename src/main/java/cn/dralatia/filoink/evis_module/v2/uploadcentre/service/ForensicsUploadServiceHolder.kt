/*
 * Binds to ForensicsUploadTaskService and sends it commands. bindService returns a ServiceHolder
 * that keeps the context and connection, and gains the binder once the service connects. The same
 * holder must later be passed to onDestroy to unbind. sendIntent, stopService and release control
 * the service through start and stop intents rather than through the binding.
 */
package cn.dralatia.filoink.evis_module.v2.uploadcentre.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import androidx.core.util.Consumer

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

object ForensicsUploadServiceHolder {

    class ServiceHolder {
        var ctx: Context? = null
        var conn: ServiceConnection? = null
        var binder: ForensicsUploadTaskService.MyBinder? = null
    }

    fun bindService(
        ctx: Context,
        onConnect: Consumer<ForensicsUploadTaskService.MyBinder>
    ): ServiceHolder {
        val holder = ServiceHolder()
        val conn = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {

            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // A binder that is not a MyBinder becomes null, so holder.binder is set to null
                // and onConnect is not called.
                val s = service.takeIf { it is ForensicsUploadTaskService.MyBinder }
                    as? ForensicsUploadTaskService.MyBinder
                holder.binder = s
                s?.let { onConnect.accept(it) }
            }

        }
        holder.conn = conn
        holder.ctx = ctx
        ctx.bindService(Intent(ctx, ForensicsUploadTaskService::class.java), conn, Context.BIND_AUTO_CREATE)
        return holder
    }

    fun onDestroy(holder: ServiceHolder?) {
        if (holder == null) return
        val ctx = holder.let { it.ctx }
        val conn = holder.let { it.conn }
        // ctx is cleared before unbinding, so calling onDestroy again with the same holder finds
        // ctx null and does not unbind a second time.
        holder.ctx = null
        if (conn == null) return
        try {
            ctx?.unbindService(conn)
        } catch (t: Throwable) {
        }
    }

    fun sendIntent(ctx: Context, intent: Intent) {
        intent.setClass(ctx, ForensicsUploadTaskService::class.java)
        ctx.startService(intent)
    }

    fun stopService(ctx: Context) {
        val intent = Intent(ctx, ForensicsUploadTaskService::class.java)
        ctx.stopService(intent)
    }

    fun release() {
        LogUtils.d("onServiceRelease")
        val intent = Intent()
        // The release command goes in the ARG_KEY_CMD extra and is sent with the application
        // context, so no bound holder is needed.
        intent.putExtra("ARG_KEY_CMD", "CMD_RELEASE")
        val ctx = Utils.getApp()
        sendIntent(ctx, intent)
    }
}
