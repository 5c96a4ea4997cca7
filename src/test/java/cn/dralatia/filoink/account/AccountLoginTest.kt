/*
 * Tests logging in, registering and logging out end to end under AppTestRunner, starting from the
 * login screen or the centre. LoginActivity holds one container each for SMS, password and
 * sub-account input. The tests switch between these modes, fill fields scoped to the chosen
 * container, and wait with pump for the login button to turn on. After each login the flow follows
 * the started screens to MainActivity. The store's login, profile and role state, read through
 * getters, is then checked.
 */
package cn.dralatia.filoink.account

import android.view.View
import android.widget.TextView
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account.AccountTestEnv.editOf
import cn.dralatia.filoink.account.AccountTestEnv.followTo
import cn.dralatia.filoink.account.AccountTestEnv.newPhone
import cn.dralatia.filoink.account.AccountTestEnv.openLogin
import cn.dralatia.filoink.account.AccountTestEnv.pump
import cn.dralatia.filoink.account.AccountTestEnv.scrollToText
import cn.dralatia.filoink.account.AccountTestEnv.openCentre
import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.account_module.register.RegisterActivity
import cn.dralatia.filoink.account_module.setPwd.SetPwdActivity
import cn.dralatia.filoink.account_module.verifyCode.CodeVerifyActivity
import cn.dralatia.filoink.app.Accounts
import cn.dralatia.filoink.main.MainVM
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.app.TestServer
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Logging in, registering and logging out, from the launcher against the stand-in server. */
@RunWith(AppTestRunner::class)
class AccountLoginTest {

    /**
     * Getters, so each use reads the current server and store instead of values captured once.
     */
    private val server get() = TestServer.server
    private val store get() = SpfDelight.INSTANCE.state

    /**
     * The same field ids, such as phoneEt and smsInput, appear in more than one container, so each
     * lookup is scoped to the container first.
     */
    private fun LoginActivity.input(widget: Int, field: Int): TextView =
        editOf(findViewById<View>(widget).findViewById(field))

    /** Whether the SMS, password and sub-account inputs are shown: each mode shows its own only. */
    private fun LoginActivity.inputsShown() = listOf(R.id.smsLogin, R.id.pwdLogin, R.id.subLogin).map { findViewById<View>(it).isShown }

    @Test
    fun smsCodeLogsInWithTheAgreementTicked() {
        val phone = newPhone()
        val login = openLogin()
        val button = login.findViewById<View>(R.id.login)
        // The SMS mode is the one shown when the screen opens.
        pump("the SMS tab's inputs only") { login.inputsShown() == listOf(true, false, false) }
        login.input(R.id.smsLogin, R.id.phoneWidget).text = phone
        login.findViewById<View>(R.id.getSmsBtn).performClick()
        // lastCode stays null until the server has sent a code to this phone.
        pump("the SMS code") { server.lastCode(phone) != null }
        login.input(R.id.smsLogin, R.id.smsInput).text = server.lastCode(phone)
        // pumpFor runs the UI for a fixed time, so the check that the button is still off is made
        // after the screen has had time to react.
        AccountTestEnv.pumpFor(100)
        assertFalse("the agreement must be ticked", button.isEnabled)
        // Ticking the agreement is the last thing the SMS login needs.
        login.findViewById<View>(R.id.imAcceptLicense).performClick()
        pump("login enabled") { button.isEnabled }
        button.performClick()
        followTo(MainActivity::class.java)
        pump("profile stored") { store.profileState.profile.phone == phone }
        assertEquals(true, store.login.isLogin)
    }

    @Test
    fun passwordLogsInOnTheSecondTab() {
        val phone = newPhone()
        Accounts.register(phone, "pw-1234")
        val login = openLogin()
        AppDriver.click(login, "密码登录")
        pump("the password tab's inputs only") { login.inputsShown() == listOf(false, true, false) }
        login.input(R.id.pwdLogin, R.id.phoneEt).text = phone
        login.input(R.id.pwdLogin, R.id.smsInput).text = "pw-1234"
        val button = login.findViewById<View>(R.id.login)
        // Password login turns on without the agreement being ticked.
        pump("login enabled without the agreement") { button.isEnabled }
        button.performClick()
        followTo(MainActivity::class.java)
        pump("profile stored") { store.profileState.profile.phone == phone }
        // An ordinary user's role in the store is the empty string.
        assertEquals("", store.roleState.role)
    }

    @Test
    fun subAccountLogsInWithTheReducedRows() {
        // The team's main account may already exist from an earlier run, so a failure to register
        // it is ignored.
        runCatching { Accounts.register(TestServer.SUB_OWNER, "pw-owner") } // the team's main account
        val login = openLogin()
        // This control switches to the sub-account mode.
        login.findViewById<View>(R.id.subloginChange).performClick()
        pump("the sub-account input only") { login.inputsShown() == listOf(false, false, true) }
        login.input(R.id.subLogin, R.id.phoneEt).text = TestServer.SUB_NAME
        login.input(R.id.subLogin, R.id.smsInput).text = TestServer.SUB_PWD
        val button = login.findViewById<View>(R.id.login)
        pump("login enabled") { button.isEnabled }
        button.performClick()
        val main = followTo(MainActivity::class.java)
        // The stored profile's role is "SUB_USER", and the role state marks the login as a
        // sub-account.
        pump("sub profile stored") { store.profileState.profile.role == "SUB_USER" }
        assertTrue(store.roleState.isSub)
        AppDriver.click(main, "我的")
        pump("coin card of a sub-account") { AppDriver.texts(main).contains("交易记录") }
        // A sub-account's coin card shows "交易记录" but no "充值" entry.
        assertFalse(AppDriver.texts(main).contains("充值"))
    }

    @Test
    fun registerGoesThroughCodeAndPasswordToMainAsANewUser() {
        val phone = newPhone()
        val login = openLogin()
        AppDriver.click(login, "注册")
        val register = followTo(RegisterActivity::class.java)
        editOf(register.findViewById(R.id.fli_phone)).setText(phone)
        val fetch = register.findViewById<View>(R.id.btn_fetch_code)
        // As with the SMS login, fetching a code stays off until the agreement is ticked.
        AccountTestEnv.pumpFor(50)
        assertFalse("the agreement must be ticked", fetch.isEnabled)
        register.findViewById<View>(R.id.btn_check).performClick()
        pump("fetch enabled") { fetch.isEnabled }
        fetch.performClick()
        val verify = followTo(CodeVerifyActivity::class.java)
        // Entering the code moves on to SetPwdActivity with no click.
        editOf(verify.findViewById(R.id.auth_code)).setText(server.lastCode(phone))
        val set = followTo(SetPwdActivity::class.java)
        editOf(set.findViewById(R.id.pwd1)).setText("pw-new")
        editOf(set.findViewById(R.id.pwd2)).setText("pw-new")
        set.findViewById<View>(R.id.btn_complete).performClick()
        followTo(MainActivity::class.java)
        // A login that comes through registration sets MainVM.isNewUser.
        assertTrue(MainVM.isNewUser)
        pump("profile stored") { store.profileState.profile.phone == phone }
    }

    @Test
    fun logoutReturnsToLoginWithTheStoreCleared() {
        val phone = newPhone()
        val centre = openCentre(Accounts.loginToken(phone))
        scrollToText(centre, R.id.rcv_list, "退出登录")
        AppDriver.click(centre, "退出登录")
        followTo(LoginActivity::class.java)
        // Logging out clears the login flag and resets the profile phone to "".
        assertFalse(store.login.isLogin)
        assertEquals("", store.profileState.profile.phone)
    }
}
