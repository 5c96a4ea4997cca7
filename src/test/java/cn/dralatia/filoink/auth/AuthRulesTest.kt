/*
 * Checks the local rules the verification screens depend on, without the test server. These cover
 * when the person form may be sent, when company rows count as empty and how the chosen bank is
 * sent, and which nationality the picker marks. They also cover how the amount views show and read
 * input, how the success card lists its pairs, and how AuthInterceptor routes by the profile's
 * auth status. The plain RobolectricTestRunner is used, so TestServer and the location shadow are
 * not involved. View tests put each widget into a fresh empty activity and read back its visible
 * texts.
 */
package cn.dralatia.filoink.auth

import android.app.Activity
import android.app.Application
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.AuthInterceptor
import cn.dralatia.filoink.account_module.auth.company.bankNamePicker.vo.BankSearchItemVO
import cn.dralatia.filoink.account_module.auth.company.verifyAmount.widget.InputAmountView
import cn.dralatia.filoink.account_module.auth.company.verifyAmount.widget.OrgVerifyAmountInfoView
import cn.dralatia.filoink.account_module.auth.company.vo.InputTypeVO
import cn.dralatia.filoink.account_module.auth.company.vo.SelectorTypeVO
import cn.dralatia.filoink.account_module.auth.company.widget.AuthSuccessCardView
import cn.dralatia.filoink.account_module.auth.component.Input
import cn.dralatia.filoink.account_module.auth.personal.SubmitPersonState
import cn.dralatia.filoink.account_module.auth.selectLocation.LegalNationalityVM
import cn.dralatia.filoink.account_module.auth.selectLocation.vo.LocationVO
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.baselib.constants.LegalNationality
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.dto.auth.BankSearchItem
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import com.kongzue.dialogx.DialogX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the identity-verification screens rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthRulesTest {

    /**
     * A fresh blank activity per call, used only to host a widget or a dialog.
     */
    private fun screen(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun personNeedsANameAndAnIdNumber() {
        // Both an empty and a whitespace-only name must disable submit, and so must a missing ID
        // number; only both together enable it.
        val id = "11010519491231002X"
        assertFalse(SubmitPersonState(name = "", idCardNum = id).isSubmitBtnEnable())
        assertFalse(SubmitPersonState(name = "  ", idCardNum = id).isSubmitBtnEnable())
        assertFalse(SubmitPersonState(name = "张三", idCardNum = "").isSubmitBtnEnable())
        assertTrue(SubmitPersonState(name = "张三", idCardNum = id).isSubmitBtnEnable())
    }

    @Test
    fun companyRowsAreEmptyUntilFilledAndTheBankIsSentFlat() {
        // A text row counts as empty both before any value is set, while it is null, and when its
        // value is the empty string.
        val name = InputTypeVO("orgName", null, Input.State("企业名称", "请输入企业名称"))
        assertTrue(name.isEmpty())
        name.originValue = ""
        assertTrue(name.isEmpty())
        name.originValue = "某某科技有限公司"
        assertFalse(name.isEmpty())
        // The row gets a mapper from the picked BankSearchItem to a map, so getFieldValue returns
        // that map rather than the item; the map must carry subbranchName and cnapsCode.
        val bank = SelectorTypeVO("BankInfo", null, "企业开户行", null, formValueMapper = { (it as BankSearchItem).toMap() })
        assertTrue(bank.isEmpty())
        val picked = bank.copy(originValue = BankSearchItem("中国银行", "中国银行北京分行", cnapsCode = "104100000004"))
        assertFalse(picked.isEmpty())
        val sent = picked.getFieldValue() as Map<*, *>
        assertEquals("中国银行北京分行", sent["subbranchName"])
        assertEquals("104100000004", sent["cnapsCode"])
        // The picker item shows the sub-branch as its name, and falls back to the bank name when
        // the sub-branch is empty.
        assertEquals("中国银行北京分行", BankSearchItemVO(BankSearchItem("中国银行", "中国银行北京分行")).bankName)
        assertEquals("中国银行", BankSearchItemVO(BankSearchItem("中国银行", "")).bankName)
    }

    @Test
    fun nationalityPickerMarksTheCodeItWasGiven() {
        // initData receives a nationality code, and exactly one LocationVO, the one for that code,
        // must come back selected.
        val vm = LegalNationalityVM()
        vm.initData(LegalNationality.TAI_WAN.code)
        vm.withState { s ->
            val marked = s.areaList.filterIsInstance<LocationVO>().filter { it.isSelect }
            assertEquals(listOf(LegalNationality.TAI_WAN), marked.map { it.location })
        }
    }

    @Test
    fun amountIsTypedAsDigitsAndTheTriesLeftAreShown() {
        val activity = screen()
        // Before render the view already shows its labels and a default of three tries; render
        // replaces bank, card number and count, so 1 shows as 1次.
        val info = OrgVerifyAmountInfoView(activity)
        activity.setContentView(info)
        assertTrue(AppDriver.texts(activity).containsAll(listOf("企业开户行", "剩余打款次数", "3次")))
        info.render("中国银行北京分行", "6222000011112222", 1)
        assertTrue(AppDriver.texts(activity).containsAll(listOf("中国银行北京分行", "6222000011112222", "1次")))

        val input = InputAmountView(activity)
        val edit = input.findViewById<EditText>(R.id.number_input)
        // Only the class bits of the input type are compared, so extra variation or flag bits do
        // not affect the check.
        assertEquals(InputType.TYPE_CLASS_NUMBER, edit.inputType and InputType.TYPE_MASK_CLASS)
        // Starts as a value the field is never set to, so the assert proves the listener really
        // ran.
        var typed: CharSequence = "-"
        input.onTextChange { typed = it }
        edit.setText("37")
        assertEquals("37", typed.toString())
        assertEquals("37", input.getInputText())
    }

    @Test
    fun successCardListsEachLabelWithItsValue() {
        val activity = screen()
        val card = AuthSuccessCardView(activity)
        activity.setContentView(card)
        // Labels and values come as pairs, and each of them must appear as its own visible text.
        card.renderBottom("个人信息", listOf("真实姓名" to "张三", "身份证号码" to "11010519491231002X"))
        assertTrue(AppDriver.texts(activity).containsAll(listOf("个人信息", "真实姓名", "张三", "身份证号码", "11010519491231002X")))
    }

    /** UserCentre's "实名认证" row: only a verified profile reaches the result screen; the others get their dialog. */
    @Test
    fun authResultIsGuardedByTheProfilesAuthStatus() {
        // DialogX and SpfDelight are set up by hand here, because this class does not go through
        // AuthTestEnv.loggedIn.
        DialogX.init(AppDriver.app)
        SpfDelight.INSTANCE.initialize(AppDriver.app)
        // The result route points at a bare Activity, so only the routing decision is tested, not
        // the result screen.
        Router.instance.registerRoute("account/authResult", Activity::class.java)
        val activity = screen()
        // Dispatches a profile with the given status, waits until the store holds it, then opens
        // the result route through AuthInterceptor.
        fun open(status: Int) {
            SpfDelight.INSTANCE.dispatch(OnProfile(ProfileResponse(authStatus = status, authType = 1)))
            AppDriver.idleUntil { SpfDelight.INSTANCE.state.profileState.profile.authStatus == status }
            Router.instance.build("account/authResult").addInterceptor(AuthInterceptor()).go(activity)
        }
        // Status 0 must show the first dialog and start no activity, status 1 shows the second
        // dialog, and only status 2 lets the route reach the activity.
        open(0)
        assertTrue(AppDriver.texts(activity).contains("为了保障存证、取证的有效性，请您先进行身份认证"))
        assertNull(shadowOf(AppDriver.app).nextStartedActivity)
        // Each dialog is dismissed before the next status, so its texts do not mix with the next
        // check.
        AppDriver.click(activity, "取消")
        open(1)
        assertTrue(AppDriver.texts(activity).contains("您正处于实名认证中，请在实名认证完成后使用该功能"))
        AppDriver.click(activity, "我知道了")
        open(2)
        assertEquals(Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
