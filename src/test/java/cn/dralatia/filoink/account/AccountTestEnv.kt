package cn.dralatia.filoink.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.account_module.modifyPwd.ModifyPwdActivity
import cn.dralatia.filoink.account_module.register.RegisterActivity
import cn.dralatia.filoink.account_module.setPwd.SetPwdActivity
import cn.dralatia.filoink.account_module.upgradeUsername.UpgradeUsernameActivity
import cn.dralatia.filoink.account_module.userCentre.UserCentreActivity
import cn.dralatia.filoink.account_module.verifyCode.CodeVerifyActivity
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.baselib.dto.GetSmsCodeRequest
import cn.dralatia.filoink.baselib.dto.RegisterOrResetRequest
import cn.dralatia.filoink.baselib.dto.VerifySmsCodeRequest
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.CodeApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnGuide
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.main.MainActivity
import cn.dralatia.filoink.baselib.spf.action.OnLogout
import cn.dralatia.filoink.splash.dialog.PrivacyDialogHelper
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
import org.robolectric.android.controller.ActivityController
import rxhttp.RxHttpPlugins
import stubserver.StubServer
import java.time.Duration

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
    fun waitUntil(what: String, timeoutMs: Long = 10_000, cond: () -> Boolean) =
        assertTrue("timed out waiting for $what", AppDriver.idleUntil(timeoutMs, cond))

    // ---- the app as it is joined (AppTestRunner: FLApplication against TestServer) ------------------

    /**
     * Lets the app run until [cond] holds, as a device's free main thread would: the main looper is
     * idled every few ms (posts from IO threads, e.g. the store's dispatch, take effect at once) and
     * its clock moves on in small steps (delayed work, frames).
     */
    fun pump(what: String, timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            looper.idle()
            if (cond()) return
            looper.idleFor(Duration.ofMillis(5))
            Thread.sleep(5)
        }
        assertTrue("timed out waiting for $what", cond())
    }

    /** Lets the app run for [ms] (layout, animations, delayed posts). */
    fun pumpFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        pump("$ms ms", ms + 1_000) { System.currentTimeMillis() >= end }
    }

    /** The activity the app starts next, started and shown as the system would; null if none. */
    fun follow(timeoutMs: Long = 10_000): ActivityController<Activity>? {
        var next: Intent? = null
        runCatching { pump("a started activity", timeoutMs) { shadowOf(AppDriver.app).nextStartedActivity?.also { next = it } != null } }
        return next?.let { AppDriver.controller(it) }?.also { pumpFor(50) }
    }

    /** Follows started activities until one of class [cls] opens. */
    fun <A : Activity> followTo(cls: Class<A>, timeoutMs: Long = 10_000): A {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            val a = follow(end - System.currentTimeMillis())?.get() ?: break
            if (cls.isInstance(a)) return cls.cast(a)!!
        }
        throw AssertionError("${cls.simpleName} was not opened")
    }

    /** The login screen as the app opens it for someone not logged in: launcher, splash, "login". */
    fun openLogin(): LoginActivity {
        PrivacyDialogHelper().setGrantedFlag()
        SpfDelight.INSTANCE.dispatch(OnGuide)
        SpfDelight.INSTANCE.dispatch(OnLogout)
        AppDriver.launch()
        return followTo(LoginActivity::class.java)
    }

    /** The main page as the app opens it for a logged-in user: launcher, splash, "/main". */
    fun openMain(token: String): MainActivity {
        PrivacyDialogHelper().setGrantedFlag()
        SpfDelight.INSTANCE.dispatch(OnGuide)
        SpfDelight.INSTANCE.dispatch(OnLogin(token))
        AppDriver.launch()
        return followTo(MainActivity::class.java)
    }

    /** The personal centre as a user reaches it: main page, "我的", "个人资料". */
    fun openCentre(token: String): UserCentreActivity {
        val main = openMain(token)
        AppDriver.click(main, "我的")
        pump("the My tab's options") { AppDriver.find(main, "个人资料") != null }
        AppDriver.click(main, "个人资料")
        return followTo(UserCentreActivity::class.java)
    }

    /** Scrolls the list [listId] of [activity] row by row, as a user would, until [text] is on screen. */
    fun scrollToText(activity: Activity, listId: Int, text: String): View =
        scrollToText(activity, activity.findViewById<RecyclerView>(listId), text)

    /** Scrolls [list] row by row until [text] is on the screen of [activity]. */
    fun scrollToText(activity: Activity, list: RecyclerView, text: String): View {
        pump("rows in the list") { (list.adapter?.itemCount ?: 0) > 0 }
        for (i in 0 until list.adapter!!.itemCount) {
            AppDriver.find(activity, text)?.let { return it }
            list.scrollToPosition(i)
            pumpFor(20)
        }
        return AppDriver.find(activity, text) ?: throw AssertionError("no \"$text\" in the list: ${AppDriver.texts(activity)}")
    }

    /** Taps [text] in the dialog [activity] shows (a DialogFragment's own window). */
    fun clickInDialog(activity: FragmentActivity, text: String) {
        var target: View? = null
        pump("a dialog with \"$text\"") {
            target = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNull { it.dialog?.window?.decorView }.firstNotNullOfOrNull { withText(it, text) }
            target != null
        }
        while (!target!!.isClickable && target!!.parent is View) target = target!!.parent as View
        target!!.performClick()
    }

    private fun withText(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) withText(v.getChildAt(i), text)?.let { return it }
        return null
    }
}
