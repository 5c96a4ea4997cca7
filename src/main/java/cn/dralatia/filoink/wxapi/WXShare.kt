/*
 * Sends text, images and mini-program cards to WeChat through its OpenSDK. The constructor creates
 * and registers one API client, and every send method and unRegister use that same client. Each
 * send builds a media object and wraps it in a WXMediaMessage, adding a thumbnail from
 * compressImage where needed. It then posts a SendMessageToWX request tagged with a time-based
 * transaction id.
 */
package cn.dralatia.filoink.wxapi

import android.content.Context
import android.content.Intent
import android.os.Build
import cn.dralatia.filoink.BuildConfig
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File

class WXShare(private val wxAppId: String, ctx: Context) {
    private lateinit var api: IWXAPI

    init {
        api = WXAPIFactory.createWXAPI(ctx, wxAppId)
        api.registerApp(wxAppId)
    }

    fun sendText(targetScene: Int, shareContent: String) {
        val textObj = WXTextObject()
        textObj.text = shareContent

        val message = WXMediaMessage()
        message.mediaObject = textObj
        message.description = shareContent

        val req: SendMessageToWX.Req = SendMessageToWX.Req()
        req.transaction = buildTransaction("text")
        req.message = message
        // The caller picks the destination scene, such as a chat or the timeline.
        req.scene = targetScene
        api.sendReq(req)
    }

    fun sendImage(targetScene: Int, imageLocalFile: File) {
        val imageObj = WXImageObject()
        var imagePath = imageLocalFile.absolutePath
        // From Android 7.0 on, and only when WeChat reports a support level at or above the fixed
        // threshold, a content URI with a read grant replaces the raw path.
        if (checkAndroidNotBelowN() && checkVersionValid()) {
            imagePath = getFileUri(Utils.getApp(), imageLocalFile)
        }
        LogUtils.d("wxShare", imagePath)
        imageObj.setImagePath(imagePath)

        val message = WXMediaMessage()
        message.mediaObject = imageObj
        // compressImage keeps the thumbnail at no more than 30 KB, measured with whole KB.
        message.thumbData = compressImage(imageLocalFile, 30)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = message
        req.scene = targetScene
        api.sendReq(req)
    }

    private fun compressImage(localFile: File, maxSize: Int): ByteArray {
        val bitmap = ImageUtils.getBitmap(localFile)
        var bs = ImageUtils.bitmap2Bytes(bitmap)
        var length = bs.size

        // 压缩大小直到满足需求
        var sampleSize = 1
        // The size check uses integer KB. With maxSize 30, 31743 bytes gives 30 and ends the loop,
        // while 32768 bytes gives 32 and resamples with a larger sampleSize.
        while (length / 1024 > maxSize) {
            val compressBitmap = ImageUtils.compressBySampleSize(bitmap, sampleSize, false)
            bs = ImageUtils.bitmap2Bytes(compressBitmap)
            length = bs.size
            sampleSize++
            compressBitmap.recycle()
        }

        // The source bitmap is recycled only after the loop, because each pass resamples it.
        bitmap.recycle()

        return bs
    }

    fun sendMiniProgram(localThumbFile: File, userName: String, path: String, title: String, desc: String) {
        val miniObj = WXMiniProgramObject()
        miniObj.webpageUrl = "https://www.shareapp.example"
        if (BuildConfig.MINIPTOGRAM_TYPE_RELEASE) {
            miniObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        } else {
            miniObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
        }
        miniObj.userName = userName
        miniObj.path = path

        val message = WXMediaMessage(miniObj)
        message.title = title
        message.description = desc
        message.thumbData = compressImage(localThumbFile, 120)

        val req: SendMessageToWX.Req = SendMessageToWX.Req()
        req.transaction = buildTransaction("miniProgram")
        req.message = message
        // Always goes to a chat session, since this method takes no scene parameter.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    fun unRegister() {
        api.unregisterApp()
    }

    private fun buildTransaction(type: String?): String {
        // Adds the current millisecond time to the type, so a call with "img" yields "img"
        // followed by that number.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    private fun checkVersionValid(): Boolean {
        return api.wxAppSupportAPI >= 654314752
    }

    private fun checkAndroidNotBelowN(): Boolean {
        return Build.VERSION.SDK_INT >= 24
    }

    private fun getFileUri(context: Context, file: File): String {
        val uri = UriUtils.file2Uri(file)
        // 给目标应用一个临时授权
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri.toString()
    }
}
