/*
 * Opens the verification result and company amount screens by route, as the app does, against the
 * test server after AuthTestEnv logs a user in. Server-side progress is made first through
 * AuthTestEnv: the face check, the refreshed store, the company form sent. The route is then
 * followed, and each new activity is taken from AppDriver.follow and checked by its visible texts.
 * In the amount tests the screen shows three tries, and each wrong amount lowers the count. The
 * third wrong amount moves to the failure screen, whose button reopens the company form with the
 * sent values.
 */
package cn.dralatia.filoink.auth

import android.app.Activity
import android.app.Application
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.AuthInterceptor
import cn.dralatia.filoink.account_module.auth.authResult.FaceDetectFailActivity
import cn.dralatia.filoink.account_module.auth.authResult.OrgAuthFailedActivity
import cn.dralatia.filoink.account_module.auth.company.submitInfo.SubmitCompanyInfoActivity
import cn.dralatia.filoink.account_module.auth.company.verifyAmount.VerifyAmountActivity
import cn.dralatia.filoink.account_module.auth.company.vo.BaseFormItem
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.baselib.dto.auth.BankSearchItem
import com.chad.library.adapter.base.BaseBinderAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The verification screens, opened by route as the app opens them, against the
 * stand-in server: the result (UserCentre's row through AuthInterceptor, the error handler's
 * dialog), and the company's amount check through failure back to the prefilled form.
 */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class AuthScreensTest {
    /**
     * A blank activity used as the router's starting context; the screens it opens come back
     * through AppDriver.follow.
     */
    private lateinit var host: AppCompatActivity

    @Before
    fun login() {
        AuthTestEnv.loggedIn()
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Same wait as in the entry tests, but it prints the texts it did see when the wait fails.
     */
    private fun shows(activity: Activity, vararg texts: String) =
        AppDriver.idleUntil { AuthTestEnv.allTexts(activity).containsAll(texts.toList()) }.also { if (!it) println("TEXTS ${activity.javaClass.simpleName}: " + AuthTestEnv.allTexts(activity)) }

    /**
     * Goes through AuthInterceptor, so where it lands depends on the auth status the store holds;
     * callers refresh the store first.
     */
    private fun openResult() = Router.instance.build("account/authResult").addInterceptor(AuthInterceptor()).go(host)

    @Test
    fun verifiedPersonSeesTheResult() {
        // The check is completed on the server and the store is refreshed before opening, so the
        // interceptor sees a verified status and lets the route through.
        AuthTestEnv.faceCheck(1, AuthTestEnv.GOOD_ID)
        AuthTestEnv.refreshStore()
        openResult()
        val result = AppDriver.follow()!!
        assertTrue(shows(result, "个人认证", "个人认证信息审核成功", "真实姓名", "张三", AuthTestEnv.GOOD_ID))
    }

    @Test
    fun failedFaceCheckShowsWhyFromTheDialog() {
        // With this ID number the check fails, so the route shows a dialog on the host instead of
        // opening the result, which is why texts are read from host.
        AuthTestEnv.faceCheck(1, "110105194912310021")
        AuthTestEnv.refreshStore()
        openResult()
        assertTrue(shows(host, "当前认证失败，请查看失败原因并重新认证"))
        AppDriver.click(host, "立即查看")
        val fail = AppDriver.follow()!!
        assertTrue(fail is FaceDetectFailActivity)
        assertTrue(shows(fail, "个人认证", "人脸识别认证失败，填写信息可能有误，请检查后重新认证"))
        AppDriver.click(fail, "我知道了")
        // The button must finish the fail screen rather than open another one.
        assertTrue(fail.isFinishing)
    }

    /** As a user types and taps "下一步" (taps closer than the bar's 500 ms are dropped). */
    private fun typeAmount(screen: Activity, digits: String) {
        // Sleeps past the 500 ms window so that consecutive calls are not dropped as double taps.
        Thread.sleep(600)
        screen.findViewById<EditText>(R.id.number_input).setText(digits)
        screen.findViewById<View>(R.id.flRightContainer).performClick()
    }

    @Test
    fun rightAmountCompletesTheCompany() {
        // The two digits the server logged; typing them must be accepted as the right amount.
        val digits = AuthTestEnv.companyWaitingForTheAmount()
        Router.instance.build("auth/orgVerifyAmount").go(host)
        val amount = AppDriver.follow()!!
        assertTrue(shows(amount, "企业开户行", "中国银行北京分行", "6222000011112222", "剩余打款次数", "3次"))
        // Next stays disabled until digits are typed.
        assertFalse(amount.findViewById<View>(R.id.flRightContainer).isEnabled)
        typeAmount(amount, digits)
        val result = AppDriver.follow()!!
        assertTrue(shows(result, "企业认证信息审核成功", "企业名称", "某某科技有限公司", "经办人身份证号", AuthTestEnv.GOOD_ID))
    }

    @Test
    fun threeWrongAmountsLeadBackToThePrefilledForm() {
        // Picks a two-digit value that is never the right one: 02 if the right one is 01,
        // otherwise 01.
        val wrong = if (AuthTestEnv.companyWaitingForTheAmount() == "01") "02" else "01"
        Router.instance.build("auth/orgVerifyAmount").go(host)
        val amount = AppDriver.follow()!! as VerifyAmountActivity
        assertTrue(shows(amount, "3次"))
        // Each wrong try lowers the shown count by one and toasts the tries left; the third goes
        // straight to the failure screen.
        typeAmount(amount, wrong)
        assertTrue(shows(amount, "2次"))
        assertTrue(AppDriver.toastShown(amount, "打款金额不正确，还可验证2次"))
        typeAmount(amount, wrong)
        assertTrue(shows(amount, "1次"))
        typeAmount(amount, wrong)
        val failed = AppDriver.follow()!!
        assertTrue(failed is OrgAuthFailedActivity)
        assertTrue(shows(failed, "很抱歉，打款失败！", "失败原因：打款金额验证失败，验证次数已用完"))
        val back = failed.findViewById<TextView>(R.id.nextBtn)
        assertEquals("返回", back.text.toString())
        back.performClick()
        // The reopened form must be prefilled with the values AuthTestEnv sent, checked both as
        // visible text and as row values keyed by field name.
        val form = AppDriver.follow()!! as SubmitCompanyInfoActivity
        assertTrue(shows(form, "企业名称", "某某科技有限公司", "企业证件号", "91110000MA0000000X"))
        val rows = (form.findViewById<RecyclerView>(R.id.rv).adapter as BaseBinderAdapter).data
            .filterIsInstance<BaseFormItem>().associate { it.getFieldName() to it.originValue }
        assertEquals("6222000011112222", rows["cardNo"])
        assertEquals("李四", rows["orgLegalName"])
        assertEquals("中国银行北京分行", (rows["BankInfo"] as BankSearchItem).subbranch)
        // The nationality row holds the Int 1 exactly as it was sent.
        assertEquals(1, rows["orgLegalNationality"])

        // Back asks for confirmation and cancel keeps the form; next must then open the amount
        // screen again and finish the form.
        form.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(shows(form, "退出后，认证信息不保留，是否确认退出？"))
        AuthTestEnv.tap(form, "取消")
        assertFalse(form.isFinishing)
        form.findViewById<View>(R.id.flRightContainer).performClick()
        assertTrue(AppDriver.follow() is VerifyAmountActivity)
        assertTrue(form.isFinishing)
    }
}
