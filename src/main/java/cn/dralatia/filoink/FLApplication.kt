/*
 * Sets up the app when the process starts, before any screen opens: utility library, Rx error
 * handling, persisted state, activity tracking, the HTTP client and the routers, all in onCreate.
 * The HTTP client is built once by QuClient with four interceptors, and RxHttp is then given that
 * same client and base URL. Routes come from two tables: AppRouteTable registers its own, and
 * DROUTES feeds DRouter, where each path gets a handler that starts the activity named by its
 * class-name string.
 */
package cn.dralatia.filoink

import android.app.Activity
import android.app.Application
import android.content.Intent
import cn.dralatia.android.qurouter.AppRouteTable
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.network.DynamicTimeoutInterceptor
import cn.dralatia.filoink.network.HttpLoggerInterceptorFactory
import cn.dralatia.filoink.network.ServerTimeInterceptor
import cn.dralatia.filoink.network.TokenInterceptorFactory
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.store.RouterKey
import com.kongzue.dialogx.DialogX
import io.reactivex.plugins.RxJavaPlugins
import rxhttp.RxHttpPlugins

/**
 * Start-up: what the screens expect to have run before the first one opens.
 */
class FLApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        // Many subscriptions have no error consumer; a failed request must not end the process.
        RxJavaPlugins.setErrorHandler { LogUtils.e(it) }
        // Loads the persisted AppState; AuthInterceptor and other code later read
        // SpfDelight.INSTANCE.state, so this has to run before any screen does.
        SpfDelight.INSTANCE.initialize(this)
        QuActivityManager.INSTANCE.initialize(this)
        // The interceptors are added in this order, with the logger last.
        QuClient.INSTANCE.initialize(BuildConfig.BASE_URL) {
            addInterceptor(TokenInterceptorFactory.getInterceptor())
            addInterceptor(ServerTimeInterceptor())
            addInterceptor(DynamicTimeoutInterceptor())
            addInterceptor(HttpLoggerInterceptorFactory.getInterceptor())
        }
        // Hands RxHttp the client that QuClient.initialize configured just above, so RxHttp
        // requests use the same interceptors; it has to come after that call.
        RxHttpPlugins.init(QuClient.INSTANCE.client, BuildConfig.BASE_URL)
        AppRouteTable().register()
        DRouter.init(this)
        // Each entry in DROUTES becomes one DRouter handler; a path missing from the map has no
        // handler.
        DROUTES.forEach { (path, activity) -> registerDRoute(path, activity) }
        DialogX.init(this)
        // MvRxState types such as FaceDetectState depend on Mavericks having been initialised
        // here.
        Mavericks.initialize(this)
    }

    /** DRouter's table: the paths the code builds with DRouter, each to its activity. */
    private fun registerDRoute(path: String, activity: String) {
        // The handler ignores its second argument and starts the activity at once.
        DRouter.register(RouterKey.build(path), IRouterHandler { request, _ ->
            val ctx = request.context ?: this
            // The class is named by string, so no activity class is referenced here, and the
            // request's extras are copied onto the intent.
            val intent = Intent().setClassName(ctx, activity).putExtras(request.extra)
            // A non-Activity context such as the Application fallback has no task of its own, so
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        })
    }

    companion object {
        /**
         * Package prefix shared by every class name in DROUTES.
         */
        private const val P = "cn.dralatia.filoink."
        /**
         * Path to activity class, for example "/login" to
         * cn.dralatia.filoink.account_module.login.LoginActivity.
         */
        private val DROUTES = mapOf(
            "/splash" to P + "splash.SplashActivity",
            "/main" to P + "main.MainActivity",
            "/login" to P + "account_module.login.LoginActivity",
            "/register" to P + "account_module.register.RegisterActivity",
            "/account/getCode" to P + "account_module.getCode.GetCodeActivity",
            "/invest/coin" to P + "account_module.invest.InvestCoinActivity",
            "/invest/record" to P + "account_module.investrecord.InvestRecordActivity",
            "/oper/activity" to P + "account_module.oper.OperActActivity",
            "/h5/web" to P + "h5.act.H5ActActivity",
            "/web/simple/h5" to P + "h5.SimpleH5WebActivity",
            "/preview/picture" to P + "media_module.image.PhotoPreviewActivity",
            "/preview/web_preview" to P + "media_module.largeImage.WebScreenshotPreviewActivity",
            "/video/player" to P + "media_module.videoPlayer.VideoPlayerActivity",
            "/content_preview" to P + "media_module.text.ContentPreviewActivity",
            "/pefPreview" to P + "media_module.pdf.PdfPreviewActivity",
            "/evidence_detail" to P + "evis_module.detail.EvidenceDetailActivity",
            "/evidence/copyright" to P + "evis_module.copyright.CopyrightEvidenceActivity",
            "/phone/record/list" to P + "evis_module.phonerecord.recordsList.MyPhoneForensicsListActivity",
            "/phone/contact/search" to P + "evis_module.phonerecord.search.ContactSearchActivity",
            "/pen/bluetooth" to P + "evis_module.aipen.bluetooth.PenBlueToothActivity",
            "/forensics/camera" to P + "evis_module.photo.camera.ForensicsCameraActivity",
            "/forensics/commonForm" to P + "evis_module.v2.forensicsform.ForensicsFormActivity",
            "/forensics/videoRecordLocal" to P + "evis_module.v2.video.videoRecord.ForensicsLocalVideoRecordActivity",
            "/forensics/media/preview" to P + "evis_module.v2.preview.ForensicsMediaPreviewActivity",
            "/forensics/media/upload" to P + "evis_module.v2.upload.ForensicsUploadActivity",
            "/forensics/upload/centre" to P + "evis_module.v2.uploadcentre.ForensicsUploadCentreActivity",
        )
    }
}
