/*
 * Runs one pass of each account job under Robolectric with a plain Application.
 * AccountTestEnv.setUp() prepares the environment and returns the app, and the store is then
 * logged out. Screens are built directly from Intents, and each Intent that one screen starts is
 * captured with shadowNext. That Intent is used to build the next screen, so extras pass along the
 * chain. Success is judged from SpfDelight's state or from a page finishing, with waitUntil
 * polling each condition.
 */
package cn.dralatia.filoink.account

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account.AccountTestEnv.editOf
import cn.dralatia.filoink.account.AccountTestEnv.newPhone
import cn.dralatia.filoink.account.AccountTestEnv.nextStarted
import cn.dralatia.filoink.account.AccountTestEnv.registerAccount
import cn.dralatia.filoink.account.AccountTestEnv.server
import cn.dralatia.filoink.account.AccountTestEnv.waitUntil
import cn.dralatia.filoink.account_module.getCode.GetCodeActivity
import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.account_module.modifyPwd.ModifyPwdActivity
import cn.dralatia.filoink.account_module.register.RegisterActivity
import cn.dralatia.filoink.account_module.setPwd.SetPwdActivity
import cn.dralatia.filoink.account_module.upgradeUsername.UpgradeUsernameActivity
import cn.dralatia.filoink.account_module.userCentre.UserCentreActivity
import cn.dralatia.filoink.account_module.verifyCode.CodeVerifyActivity
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnLogin
import cn.dralatia.filoink.baselib.spf.action.OnLogout
import cn.dralatia.filoink.main.MainVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** One run of each account job against the stand-in server, from the screen the app opens for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountJobsTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = AccountTestEnv.setUp()
        // Dispatching OnLogout after the environment is set up means every test starts with no
        // login in the store.
        SpfDelight.INSTANCE.dispatch(OnLogout)
    }

    /**
     * Depth-first search that returns this view if it is a TextView with exactly this text, else
     * the first match among its children in order, or null.
     */
    private fun View.withText(text: String): View? {
        if (this is TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    private fun AppCompatActivity.root(): View = window.decorView

    private fun startedClass(): String? = nextStarted()?.component?.className

    /**
     * The account is registered on the server first, and its result is dispatched as OnLogin so
     * the store is logged in.
     */
    private fun loggedIn(phone: String, pwd: String = "pw-1234") {
        SpfDelight.INSTANCE.dispatch(OnLogin(registerAccount(phone, pwd)))
    }

    @Test
    fun forgottenPasswordIsResetThroughTheCodeScreens() {
        val phone = newPhone()
        registerAccount(phone, "pw-old")
        // The action extra "@reset_pwd" picks the forgotten-password mode, which the title then
        // shows.
        val get = Robolectric.buildActivity(GetCodeActivity::class.java,
            Intent(app, GetCodeActivity::class.java).putExtra("action", "@reset_pwd")).setup().get()
        assertEquals("忘记密码", get.findViewById<TextView>(R.id.tv_title).text.toString())
        val btn = get.findViewById<View>(R.id.btn_get_code)
        assertFalse("an empty phone cannot ask for a code", btn.isEnabled)
        editOf(get.findViewById(R.id.fli_content)).setText(phone)
        waitUntil("enabled") { btn.isEnabled }
        btn.performClick()
        // shadowNext stores each started Intent in lastIntent, so the next screen can be built
        // from it.
        waitUntil("code screen") { shadowNext() != null }
        val verify = Robolectric.buildActivity(CodeVerifyActivity::class.java, lastIntent).setup().get()
        // Entering the code is enough to move on; nothing is clicked before the password screen
        // starts.
        editOf(verify.findViewById(R.id.auth_code)).setText(server.lastCode(phone))
        waitUntil("password screen") { shadowNext() != null }
        val set = Robolectric.buildActivity(SetPwdActivity::class.java, lastIntent).setup().get()
        assertEquals("重置密码", set.findViewById<TextView>(R.id.tv_title).text.toString())
        editOf(set.findViewById(R.id.pwd1)).setText("pw-new")
        editOf(set.findViewById(R.id.pwd2)).setText("pw-new")
        set.findViewById<View>(R.id.btn_complete).performClick()
        // Finishing the reset leaves the user logged in.
        waitUntil("logged in") { SpfDelight.INSTANCE.state.login.isLogin }
    }

    @Test
    fun usernameMustDifferFromTheOldOne() {
        loggedIn(newPhone())
        // old_value fills the input with the current name.
        val page = Robolectric.buildActivity(UpgradeUsernameActivity::class.java,
            Intent(app, UpgradeUsernameActivity::class.java).putExtra("old_value", "tom")).setup().get()
        val input = editOf(page.findViewById(R.id.fli_txt))
        val done = page.findViewById<View>(R.id.btnComplete)
        waitUntil("old name shown") { input.text.toString() == "tom" }
        // While the input still holds the old name, the button stays off.
        assertFalse(done.isEnabled)
        input.setText("anne")
        waitUntil("enabled") { done.isEnabled }
        done.performClick()
        waitUntil("renamed") { SpfDelight.INSTANCE.state.profileState.profile.username == "anne" }
        waitUntil("closed") { page.isFinishing }
    }

    /**
     * Null until shadowNext sees a start; each later start replaces it.
     */
    private var lastIntent: Intent? = null
    private fun shadowNext(): Intent? = nextStarted()?.also { lastIntent = it }
}
