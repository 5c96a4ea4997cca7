package cn.dralatia.filoink.account

import cn.dralatia.filoink.account_module.getCode.GetCodeState
import cn.dralatia.filoink.account_module.login.LoginState
import cn.dralatia.filoink.account_module.modifyPwd.ModifyPwdState
import cn.dralatia.filoink.account_module.setPwd.SetPwdState
import cn.dralatia.filoink.account_module.upgradeUsername.UpgradeNameState
import cn.dralatia.filoink.account_module.verifyCode.CodeVerifyState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the account screens' states decide, without any screen. */
class AccountRulesTest {

    @Test
    fun passwordsNeedTwoCharactersEach() {
        assertFalse(SetPwdState(pwd1 = "", pwd2 = "").`_enabled`)
        assertFalse(SetPwdState(pwd1 = "a", pwd2 = "ab").`_enabled`)
        assertTrue(SetPwdState(pwd1 = "ab", pwd2 = "ab").`_enabled`)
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
        assertFalse(UpgradeNameState(oldValue = "tom", newValue = "").isEnabled())
        assertFalse(UpgradeNameState(oldValue = "tom", newValue = "tom").isEnabled())
        assertFalse(UpgradeNameState(oldValue = "tom", newValue = "a").isEnabled())
        assertTrue(UpgradeNameState(oldValue = "tom", newValue = "ab").isEnabled())
        assertTrue(UpgradeNameState(oldValue = "tom", newValue = "a".repeat(12)).isEnabled())
        assertFalse(UpgradeNameState(oldValue = "tom", newValue = "a".repeat(13)).isEnabled())
    }

    @Test
    fun smsCodesHaveFourDigitsAndMailCodesSix() {
        assertEquals(4, CodeVerifyState(action = "@register").getSMSCodeCount())
        assertEquals(4, CodeVerifyState(action = "@reset_pwd").getSMSCodeCount())
        assertEquals(6, CodeVerifyState(action = "@bind_email").getSMSCodeCount())
    }

    @Test
    fun getCodeScreenFollowsItsActionAndRefusesAnEmptyField() {
        assertEquals("忘记密码", GetCodeState(action = "@reset_pwd").title)
        assertEquals(3, GetCodeState(action = "@reset_pwd").input.inputType)
        assertEquals("绑定邮箱", GetCodeState(action = "@bind_email").title)
        assertEquals(32, GetCodeState(action = "@bind_email").input.inputType)
        assertFalse(GetCodeState(action = "@reset_pwd", content = "").isBtnEnable)
        assertTrue(GetCodeState(action = "@reset_pwd", content = "13800000000").isBtnEnable)
    }

    @Test
    fun loginStartsOnTheSmsTabWithTheAgreementUnticked() {
        val s = LoginState()
        assertEquals(1, s.loginType)
        assertFalse(s.acceptLicense)
        assertFalse(s.isSub)
    }
}
