package cn.dralatia.filoink.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.account_module.modifyPwd.ModifyPwdActivity
import cn.dralatia.filoink.account_module.register.RegisterActivity
import cn.dralatia.filoink.account_module.setPwd.SetPwdActivity
import cn.dralatia.filoink.account_module.upgradeUsername.UpgradeUsernameActivity
import cn.dralatia.filoink.account_module.userCentre.UserCentreActivity
import cn.dralatia.filoink.account_module.verifyCode.CodeVerifyActivity
import cn.dralatia.filoink.baselib.dto.GetSmsCodeRequest
import cn.dralatia.filoink.baselib.dto.RegisterOrResetRequest
import cn.dralatia.filoink.baselib.dto.VerifySmsCodeRequest
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.CodeApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.network.TokenInterceptorFactory
import com.airbnb.mvrx.Mavericks
import com.blankj.utilcode.util.Utils
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.store.RouterKey
import com.kongzue.dialogx.DialogX
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.RxHttpPlugins
import stubserver.StubServer

/**
 * What the app's start-up (FLApplication) does for the account screens, for tests that run without
 * the Application: the stand-in server, the HTTP clients on it, the store, dialogs, and the routes
 * these screens are opened by, registered as the app registers them.
 */
object AccountTestEnv {
    /** The main account that owns the sub-account SUB_NAME (the server learns it at start). */
    const val SUB_OWNER = "13700000001"
    const val SUB_NAME = "sub-ann"
    const val SUB_PWD = "pw-sub"

    val server: StubServer by lazy {
        System.setProperty("stub.subAccounts", "$SUB_NAME:$SUB_PWD@$SUB_OWNER")
        StubServer.start(0)
    }

    private const val P = "cn.dralatia.filoink."
    private val dRoutes = mapOf(
        "/main" to P + "main.MainActivity",
        "/login" to P + "account_module.login.LoginActivity",
        "/register" to P + "account_module.register.RegisterActivity",
        "/account/getCode" to P + "account_module.getCode.GetCodeActivity",
    )
    private var dRoutesRegistered = false
    private var phones = 13900000000L

    /** A phone number no other test has used (the server keeps its state for the whole run). */
    fun newPhone(): String = (++phones + (System.nanoTime() % 1000) * 100000).toString().take(11)

    fun setUp(): Application {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        RxJavaPlugins.setErrorHandler { }
        Mavericks.initialize(app)
        SpfDelight.INSTANCE.initialize(app)
        QuActivityManager.INSTANCE.initialize(app)
        QuClient.INSTANCE.initialize(server.baseUrl()) { addInterceptor(TokenInterceptorFactory.getInterceptor()) }
        RxHttpPlugins.init(QuClient.INSTANCE.client, server.baseUrl())
        DialogX.init(app)
        Router.instance.registerRoute("login", LoginActivity::class.java)
        Router.instance.registerRoute("register", RegisterActivity::class.java)
        Router.instance.registerRoute("code_verify", CodeVerifyActivity::class.java)
        Router.instance.registerRoute("pwd_set", SetPwdActivity::class.java)
        Router.instance.registerRoute("modify_pwd", ModifyPwdActivity::class.java)
        Router.instance.registerRoute("account/username", UpgradeUsernameActivity::class.java)
        Router.instance.registerRoute("user_centre", UserCentreActivity::class.java)
        DRouter.init(app)
        if (dRoutesRegistered) return app
        dRoutesRegistered = true
        dRoutes.forEach { (path, activity) ->
            DRouter.register(RouterKey.build(path), IRouterHandler { request, _ ->
                val ctx = request.context ?: RuntimeEnvironment.getApplication()
                val intent = Intent().setClassName(ctx, activity).putExtras(request.extra)
                if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx.startActivity(intent)
            })
        }
        return app
    }

    /** An account registered straight through the API (code, verify, register); answers its token. */
    fun registerAccount(phone: String, pwd: String): String {
        val codeApi = QuClient.INSTANCE.provideApi(CodeApi::class.java)
        codeApi.code(GetSmsCodeRequest(phone, 1)).blockingFirst()
        val code = server.lastCode(phone)
        codeApi.verifyCode(VerifySmsCodeRequest(code, phone)).blockingFirst()
        return QuClient.INSTANCE.provideApi(UserApi::class.java)
            .register(RegisterOrResetRequest(code, pwd, phone)).blockingGet().data.toString()
    }

    /** The intent the last route started (from any context). */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The first EditText inside [view] (the inputs wrap theirs). */
    fun editOf(view: View): EditText {
        if (view is EditText) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) {
            runCatching { return editOf(view.getChildAt(i)) }
        }
        throw NoSuchElementException("no EditText in $view")
    }

    /** Runs the main looper until [cond] holds (work on IO threads posts back to it). */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", cond())
    }
}
