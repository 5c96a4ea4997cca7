/*
 * Drives identity verification from the start screen through the router, the way a user does. A
 * card is tapped, the person form is filled and sent, and the face-check screen opens. The page
 * address that screen was given is then fetched, so the server records the check, and the screen
 * moves on. The person path must end on the result screen, and the agent path on the company form.
 * Each test begins logged in as a fresh user, with camera permission granted and the three entry
 * routes registered.
 */
package cn.dralatia.filoink.auth

import android.Manifest
import android.app.Application
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.auth.component.Input
import cn.dralatia.filoink.account_module.auth.company.submitInfo.SubmitCompanyInfoActivity
import cn.dralatia.filoink.account_module.auth.faceDetect.FaceDetectActivity
import cn.dralatia.filoink.account_module.auth.personal.SubmitPersonalInfoActivity
import cn.dralatia.filoink.account_module.auth.startAuth.StartAuthActivity
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the start screen ("account/auth", which the error handler's 1010 dialog and the coin card
 * open): the person form, the face-check page, polling, the result; the company's agent check
 * leading to the company form.
 */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class AuthEntryJobsTest {
    /**
     * A blank activity used only as the router's starting context; each screen it opens is picked
     * up through AppDriver.follow.
     */
    private lateinit var host: AppCompatActivity

    @Before
    fun login() {
        AuthTestEnv.loggedIn()
        // Camera permission is granted on the test application before the face-check screen is
        // reached.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.CAMERA)
        // These three routes are registered here because AuthTestEnv.loggedIn registers only the
        // result and company routes.
        Router.instance.apply {
            registerRoute("account/auth", StartAuthActivity::class.java)
            registerRoute("account/personal", SubmitPersonalInfoActivity::class.java)
            registerRoute("auth/faceDetect", FaceDetectActivity::class.java)
        }
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * Idles through AppDriver until every given text is visible in the activity or in its dialog
     * fragments, and returns the Boolean that the callers assert.
     */
    private fun shows(activity: android.app.Activity, vararg texts: String) =
        AppDriver.idleUntil { AuthTestEnv.allTexts(activity).containsAll(texts.toList()) }

    /** Start screen, a card, the form filled in and sent: the face-check screen, with its page address. */
    private fun toFaceCheck(card: Int, name: String, id: String): FaceDetectActivity {
        // Each step ends with AppDriver.follow, which hands back the activity the previous step
        // started; the !! makes a missing launch fail at that point.
        Router.instance.build("account/auth").go(host)
        val start = AppDriver.follow()!!
        assertTrue(shows(start, "实名认证", "个人认证", "企业认证"))
        start.findViewById<View>(card).performClick()
        val form = AppDriver.follow()!!
        val next = form.findViewById<View>(R.id.flRightContainer)
        form.findViewById<Input>(R.id.name).getEditText().setText(name)
        // With only the name filled, next must stay disabled; it may enable only once the ID
        // number is also set.
        assertFalse(next.isEnabled)
        form.findViewById<Input>(R.id.idcard_num).getEditText().setText(id)
        // This is awaited with idleUntil rather than asserted straight away.
        assertTrue(AppDriver.idleUntil { next.isEnabled })
        next.performClick()
        return AppDriver.follow()!! as FaceDetectActivity
    }

    private fun openPage(face: FaceDetectActivity) {
        // Fetching the page address plays the external page being opened; the face-check screen is
        // then expected to move on by itself.
        val url = face.intent.getStringExtra(FaceDetectActivity.ARG_AUTH_URL)!!
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().close()
    }

    @Test
    fun personVerifiesFromTheStartScreen() {
        val face = toFaceCheck(R.id.auth_person, "张三", AuthTestEnv.GOOD_ID)
        // Back on the face-check screen must ask for confirmation, and cancel must keep the screen
        // open, so the later page fetch still has a screen to advance.
        face.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(shows(face, "确认退出", "退出后，认证信息不保留，是否确认退出？"))
        AuthTestEnv.tap(face, "取消")
        assertFalse(face.isFinishing)
        openPage(face)
        val result = AppDriver.follow()!!
        assertTrue(shows(result, "个人认证信息审核成功", "张三", AuthTestEnv.GOOD_ID))
    }

    @Test
    fun companyAgentCheckLeadsToTheCompanyForm() {
        // The company card with a valid ID takes the agent path: the face screen carries the
        // company heading, and the next screen must be the company form rather than a result.
        val face = toFaceCheck(R.id.auth_org, "王五", AuthTestEnv.GOOD_ID)
        assertTrue(shows(face, "企业认证"))
        openPage(face)
        val form = AppDriver.follow()!!
        assertTrue(form is SubmitCompanyInfoActivity)
        assertTrue(shows(form, "企业认证", "组织机构信息", "企业名称"))
    }
}
