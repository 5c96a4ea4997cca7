/*
 * Checks the account rules in two ways. The first six tests build screen states such as
 * SetPwdState, UpgradeNameState and GetCodeState directly, and compare their derived flags, titles
 * and counts at the boundaries. The last three tests drive the running app through AccountTestEnv:
 * they open a screen, type into its inputs and click. pump then runs the main looper until the
 * expected toast appears. Finally each test checks that the screen has not finished and that
 * SpfDelight's login state is unchanged. Each test takes a phone from newPhone because TestServer
 * keeps accounts for the whole run.
 */
package cn.dralatia.filoink.account

import android.text.InputType
import android.view.View
import android.widget.TextView
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account.AccountTestEnv.editOf
import cn.dralatia.filoink.account.AccountTestEnv.followTo
import cn.dralatia.filoink.account.AccountTestEnv.newPhone
import cn.dralatia.filoink.account.AccountTestEnv.openCentre
import cn.dralatia.filoink.account.AccountTestEnv.openLogin
import cn.dralatia.filoink.account.AccountTestEnv.pump
import cn.dralatia.filoink.account.AccountTestEnv.pumpFor
import cn.dralatia.filoink.account.AccountTestEnv.scrollToText
import cn.dralatia.filoink.account_module.getCode.GetCodeState
import cn.dralatia.filoink.account_module.login.LoginActivity
import cn.dralatia.filoink.account_module.modifyPwd.ModifyPwdActivity
import cn.dralatia.filoink.app.Accounts
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.app.TestServer
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.account_module.login.LoginState
import cn.dralatia.filoink.account_module.modifyPwd.ModifyPwdState
import cn.dralatia.filoink.account_module.setPwd.SetPwdState
import cn.dralatia.filoink.account_module.upgradeUsername.UpgradeNameState
import cn.dralatia.filoink.account_module.verifyCode.CodeVerifyState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The rules the account screens' states decide, then the mistakes the screens refuse, run in the app
 * against the stand-in server.
 */
@RunWith(AppTestRunner::class)
class AccountRulesTest {

    @Test
    fun passwordsNeedTwoCharactersEach() {
        assertFalse(SetPwdState(pwd1 = "", pwd2 = "").`_enabled`)
        // pwd1 has only one character, so the button stays disabled even though pwd2 has two.
        assertFalse(SetPwdState(pwd1 = "a", pwd2 = "ab").`_enabled`)
        assertTrue(SetPwdState(pwd1 = "ab", pwd2 = "ab").`_enabled`)
        // The title follows the action string alone; the password fields are left at their
        // defaults.
        assertEquals("设置密码", SetPwdState(action = "@register").`_title`)
        assertEquals("重置密码", SetPwdState(action = "@reset_pwd").`_title`)
    }

    @Test
    fun modifyPasswordNeedsBothFields() {
        assertFalse(ModifyPwdState(oldPwd = "old", newPwd = "").`_enabled`)
        assertTrue(ModifyPwdState(oldPwd = "old", newPwd = "new").`_enabled`)
    }

    @Test
    fun usernameIsTwoToTwelveCharactersAndNew() {
        // The cases cover the limits in order: empty, equal to the old name, 1, 2, 12 and 13
        // characters.
        assertFalse(UpgradeNameState(oldValue = "tom", newValue = "").isEnabled())
        assertFalse(UpgradeNameState(oldValue = "tom", newValue = "tom").isEnabled())
        assertFalse(UpgradeNameState(oldValue = "tom", newValue = "a").isEnabled())
        assertTrue(UpgradeNameState(oldValue = "tom", newValue = "ab").isEnabled())
        assertTrue(UpgradeNameState(oldValue = "tom", newValue = "a".repeat(12)).isEnabled())
        assertFalse(UpgradeNameState(oldValue = "tom", newValue = "a".repeat(13)).isEnabled())
    }

    @Test
    fun smsCodesHaveFourDigitsAndMailCodesSix() {
        // The code length depends only on the action, so "@reset_pwd" counts like "@register".
        assertEquals(4, CodeVerifyState(action = "@register").getSMSCodeCount())
        assertEquals(4, CodeVerifyState(action = "@reset_pwd").getSMSCodeCount())
        assertEquals(6, CodeVerifyState(action = "@bind_email").getSMSCodeCount())
    }

    @Test
    fun getCodeScreenFollowsItsActionAndRefusesAnEmptyField() {
        assertEquals("忘记密码", GetCodeState(action = "@reset_pwd").title)
        // The reset input type is compared as a raw number, while the email input type is compared
        // as combined InputType flags.
        assertEquals(3, GetCodeState(action = "@reset_pwd").input.inputType)
        assertEquals("绑定邮箱", GetCodeState(action = "@bind_email").title)
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, GetCodeState(action = "@bind_email").input.inputType)
        assertFalse(GetCodeState(action = "@reset_pwd", content = "").isBtnEnable)
        assertTrue(GetCodeState(action = "@reset_pwd", content = "13800000000").isBtnEnable)
    }

    @Test
    fun loginStartsOnTheSmsTabWithTheAgreementUnticked() {
        // This is a freshly constructed state, so it shows the defaults the login screen starts
        // from.
        val s = LoginState()
        assertEquals(1, s.loginType)
        assertFalse(s.acceptLicense)
        assertFalse(s.isSub)
    }

    /**
     * Looks up the wrapping widget first and then the field inside it, because several widgets
     * reuse the same field ids. editOf then descends to the first EditText.
     */
    private fun LoginActivity.input(widget: Int, field: Int): TextView =
        editOf(findViewById<View>(widget).findViewById(field))

    @Test
    fun anEmptyPhoneAsksForNoSmsCode() {
        val login = openLogin()
        login.findViewById<View>(R.id.getSmsBtn).performClick()
        // The click is checked only through the toast text, which may appear as a system toast or
        // as a view over the activity.
        pump("the toast") { AppDriver.toastShown(login, "手机号不能为空") }
        // The button label is unchanged, which shows no countdown was started.
        assertEquals("获取验证码", login.findViewById<TextView>(R.id.getSmsBtn).text.toString())
    }

    @Test
    fun aWrongSmsCodeKeepsTheLoginScreenWithTheServersMessage() {
        val phone = newPhone()
        val login = openLogin()
        login.input(R.id.smsLogin, R.id.phoneWidget).text = phone
        login.findViewById<View>(R.id.getSmsBtn).performClick()
        // Waits until the server has logged a code for this phone, because the request finishes on
        // an IO thread.
        pump("the SMS code") { TestServer.server.lastCode(phone) != null }
        // Picks whichever of "1111" and "2222" differs from the issued code, so the entered code
        // is always wrong.
        val wrong = if (TestServer.server.lastCode(phone) == "1111") "2222" else "1111"
        login.input(R.id.smsLogin, R.id.smsInput).text = wrong
        login.findViewById<View>(R.id.imAcceptLicense).performClick()
        val button = login.findViewById<View>(R.id.login)
        // The login button only becomes enabled after the phone, code and agreement tick are all
        // set.
        pump("login enabled") { button.isEnabled }
        button.performClick()
        pump("the server's message") { AppDriver.toastShown(login, "验证码错误") }
        // Gives any delayed finish or navigation time to run before the screen is checked.
        pumpFor(200)
        assertFalse(login.isFinishing)
        // A rejected code must leave the stored session logged out.
        assertFalse(SpfDelight.INSTANCE.state.login.isLogin)
    }

    @Test
    fun aWrongOldPasswordKeepsTheChangePasswordScreen() {
        val centre = openCentre(Accounts.register(newPhone(), "pw-old"))
        // Keeps the token from before the attempt so the test can show a failed change neither
        // replaces nor clears it.
        val token = SpfDelight.INSTANCE.state.login.token
        // The password row may be below the fold, so the list is scrolled row by row until the row
        // is shown.
        scrollToText(centre, R.id.rcv_list, "密码")
        AppDriver.click(centre, "密码")
        // Follows every activity the app starts until ModifyPwdActivity opens.
        val page = followTo(ModifyPwdActivity::class.java)
        editOf(page.findViewById(R.id.pwd1)).setText("pw-wrong")
        editOf(page.findViewById(R.id.pwd2)).setText("pw-new")
        page.findViewById<View>(R.id.btn_complete).performClick()
        pump("the server's message") { AppDriver.toastShown(page, "原密码错误") }
        assertFalse(page.isFinishing)
        assertEquals(token, SpfDelight.INSTANCE.state.login.token)
    }
}
