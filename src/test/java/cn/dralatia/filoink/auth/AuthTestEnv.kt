/*
 * Shared setup and helpers for the verification tests. loggedIn repeats the Application's library
 * setup, registers the verification routes and logs a new random phone number in, so it must run
 * before any helper that calls the server. faceCheck, refreshStore and companyWaitingForTheAmount
 * play the outside steps and copy server state into the store. allTexts and tap read and click
 * views in an activity and in its dialog fragments' windows.
 */
package cn.dralatia.filoink.auth

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.qurouter.QuActivityManager
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.BuildConfig
import cn.dralatia.filoink.account_module.auth.authResult.AuthResultActivity
import cn.dralatia.filoink.account_module.auth.authResult.FaceDetectFailActivity
import cn.dralatia.filoink.account_module.auth.authResult.OrgAuthFailedActivity
import cn.dralatia.filoink.account_module.auth.company.bankNamePicker.BankPickerActivity
import cn.dralatia.filoink.account_module.auth.company.result.OrgAuthResultActivity
import cn.dralatia.filoink.account_module.auth.company.submitInfo.SubmitCompanyInfoActivity
import cn.dralatia.filoink.account_module.auth.company.verifyAmount.VerifyAmountActivity
import cn.dralatia.filoink.account_module.auth.selectLocation.LegalNationalityActivity
import cn.dralatia.filoink.app.Accounts
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.baselib.dto.auth.AuthVerifyReq
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.AuthApi
import cn.dralatia.filoink.baselib.http.service.UserApi
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnAuth
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import cn.dralatia.filoink.network.TokenInterceptorFactory
import com.airbnb.mvrx.Mavericks
import com.kongzue.dialogx.DialogX
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * What the Application does for the verification screens, a user logged in
 * at the stand-in server, and the outside world's steps: the face-check page, the bank transfer.
 */
object AuthTestEnv {
    const val GOOD_ID = "11010519491231002X"
    /**
     * One client shared by the page fetches, built without the token interceptor.
     */
    private val http = OkHttpClient()
    /**
     * A getter, so each use takes the API from whatever client QuClient holds at that moment,
     * including one a test has initialised again.
     */
    val authApi: AuthApi get() = QuClient.INSTANCE.provideApi(AuthApi::class.java)

    /** The set-up the Application makes, and a new user logged in with the SMS code the server "sent". */
    fun loggedIn() {
        Mavericks.initialize(AppDriver.app)
        DialogX.init(AppDriver.app)
        SpfDelight.INSTANCE.initialize(AppDriver.app)
        QuActivityManager.INSTANCE.initialize(AppDriver.app)
        // Every call initialises QuClient again, so a test that needs a different client, such as
        // one that drops a request, must initialise it after this.
        QuClient.INSTANCE.initialize(BuildConfig.BASE_URL) { addInterceptor(TokenInterceptorFactory.getInterceptor()) }
        Router.instance.apply {
            registerRoute("account/authResult", AuthResultActivity::class.java)
            registerRoute("/auth/faceFail", FaceDetectFailActivity::class.java)
            registerRoute("org/auth/fail", OrgAuthFailedActivity::class.java)
            registerRoute("auth/legalNationality", LegalNationalityActivity::class.java)
            registerRoute("auth/orgVerifyAmount", VerifyAmountActivity::class.java)
            registerRoute("auth/backNamePicker", BankPickerActivity::class.java)
            registerRoute("auth/orgResult", OrgAuthResultActivity::class.java)
            registerRoute("account/org", SubmitCompanyInfoActivity::class.java)
        }
        // 139 followed by a number from 10000000 to 99999998, so each test normally gets its own
        // account on the shared server.
        val phone = "139" + (10000000 + (Math.random() * 89999999).toInt())
        val token = Accounts.loginToken(phone)
        SpfDelight.INSTANCE.dispatch(OnLogin(token))
        // Waits until the store holds the new token before any call relies on the login.
        AppDriver.idleUntil { SpfDelight.INSTANCE.state.login.token == token }
    }

    /** The face-check page opened (as the WebView does) for a person (1) or a company's agent (2). */
    fun faceCheck(type: Int, id: String) {
        // Asks the server for a check page for the given ID and type; the return address and name
        // are fixed.
        val url = authApi.verifyPerson(AuthVerifyReq("chq_android://auth/faceDetect", id, "张三", type)).blockingFirst().data.authUrl
        // The response is only closed, because fetching the page is what the server records.
        http.newCall(Request.Builder().url(url).build()).execute().close()
    }

    /** The profile and auth info as the app keeps them after its polling. */
    fun refreshStore() {
        // Reads profile and auth info straight from the server, dispatches both, then waits until
        // the store shows the new auth status.
        val profile = QuClient.INSTANCE.provideApi(UserApi::class.java).profile().blockingFirst().data
        SpfDelight.INSTANCE.dispatch(OnProfile(profile))
        SpfDelight.INSTANCE.dispatch(OnAuth(authApi.getAuthInfo().blockingFirst()))
        AppDriver.idleUntil { SpfDelight.INSTANCE.state.profileState.profile.authStatus == profile.authStatus }
    }

    /** Agent checked and company form sent: returns the digits after "0." of the amount the log shows. */
    fun companyWaitingForTheAmount(): String {
        // The agent's face check, type 2, has to come before the company form is sent.
        faceCheck(2, GOOD_ID)
        val out = ByteArrayOutputStream()
        val stdout = System.out
        // stdout is captured while the form is sent, because the server runs in this JVM and
        // prints the amount there; finally always restores it.
        System.setOut(PrintStream(out, true))
        try {
            val form = hashMapOf<String, Any>("orgName" to "某某科技有限公司", "orgNumber" to "91110000MA0000000X",
                "cardNo" to "6222000011112222", "orgLegalName" to "李四", "orgLegalNationality" to 1,
                "bankName" to "中国银行", "subbranchName" to "中国银行北京分行")
            // These values are what the amount and prefilled-form tests later expect to see.
            assertEquals(0, authApi.verifyOrg(form).blockingFirst().code)
        } finally {
            System.setOut(stdout)
        }
        // A line containing random amount 0.37 yuan gives 37; the !! fails the test if no such
        // line was printed.
        return Regex("random amount 0\\.(\\d\\d) yuan").find(out.toString())!!.groupValues[1]
    }

    /** Texts of the activity and of its dialog fragments' windows. */
    fun allTexts(activity: Activity): List<String> {
        // Starts from AppDriver.texts, then adds each dialog fragment's window, which lies outside
        // the activity's view tree.
        val out = AppDriver.texts(activity).toMutableList()
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()
            ?.forEach { f -> f.dialog?.window?.decorView?.let { collect(it, out) } }
        return out
    }

    /** Taps the shown view with the text, in the activity or one of its dialogs. */
    fun tap(activity: Activity, text: String) {
        // The activity's decor view is searched first, then each dialog fragment's window, and the
        // first match wins.
        val roots = listOf(activity.window.decorView) + ((activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<DialogFragment>()?.mapNotNull { it.dialog?.window?.decorView } ?: emptyList())
        // When nothing matches, the failure message lists every visible text.
        val v = roots.firstNotNullOfOrNull { find(it, text) } ?: throw AssertionError("no \"$text\": ${allTexts(activity)}")
        v.performClick()
        // Idles the main looper so the click's effects have run before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun find(v: View, text: String): View? {
        // Matches only shown TextViews, buttons included, with exactly this text, searching
        // depth-first from the first child.
        if (v is TextView && v.isShown && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun collect(v: View, out: MutableList<String>) {
        // A hidden view hides its whole subtree, so the walk stops there; blank texts are skipped.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }
}
