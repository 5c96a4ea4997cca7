/*
 * Opens a file in an app the user picks from a chooser, using an ACTION_VIEW intent with the given
 * MIME type, then applies a fade transition.
 */
package cn.dralatia.filoink.evis_module.v2.audio.forensics

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.blankj.utilcode.util.UriUtils
import java.io.File

object TempPreviewUtil {
    fun showPreview(
        file: File,
        ctx: Activity,
        mimeType: String
    ) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 需要把文件路径,转化为uri
            val uri = UriUtils.file2Uri(file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //授予访问权限
            intent.setDataAndType(uri, mimeType)
        } else {
            intent.setDataAndType(Uri.fromFile(file), mimeType)
        }
        ctx.startActivity(Intent.createChooser(intent, "预览"))
        //间隔动画
        ctx.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
