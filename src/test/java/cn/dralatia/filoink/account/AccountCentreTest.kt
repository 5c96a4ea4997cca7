/*
 * Tests the personal centre screens end to end under AppTestRunner. Each test opens the centre or
 * the main screen with a token from Accounts for a newPhone() account. It then taps rows by their
 * visible text, follows the activities that are started, and uses pump to wait for a condition to
 * hold. The outcome is checked in SpfDelight's state, in toasts, in the activities' finishing
 * state, or in results handed back by hand through the activity shadows. Codes sent to e-mail are
 * read back from TestServer.server.
 */
package cn.dralatia.filoink.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.dralatia.android.quimagepicker.getUriFromFile
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account.AccountTestEnv.clickInDialog
import cn.dralatia.filoink.account.AccountTestEnv.editOf
import cn.dralatia.filoink.account.AccountTestEnv.followTo
import cn.dralatia.filoink.account.AccountTestEnv.newPhone
import cn.dralatia.filoink.account.AccountTestEnv.openCentre
import cn.dralatia.filoink.account.AccountTestEnv.openMain
import cn.dralatia.filoink.account.AccountTestEnv.pump
import cn.dralatia.filoink.account.AccountTestEnv.scrollToText
import cn.dralatia.filoink.account_module.getCode.GetCodeActivity
import cn.dralatia.filoink.account_module.modifyPwd.ModifyPwdActivity
import cn.dralatia.filoink.account_module.profile.ProfileFragment
import cn.dralatia.filoink.account_module.verifyCode.CodeVerifyActivity
import cn.dralatia.filoink.app.Accounts
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.app.TestServer
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.media_module.imageCrop.ImageCropActivity
import com.theartofdev.edmodo.cropper.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The personal centre, the jobs opened from it, and the "My" tab, from the launcher as a logged-in user. */
@RunWith(AppTestRunner::class)
class AccountCentreTest {

    /**
     * A getter, so each use reads SpfDelight's state at that moment instead of a value captured
     * when the test is created.
     */
    private val store get() = SpfDelight.INSTANCE.state

    @Test
    fun personalCentreShowsTheMainAccountRowsAndClearsTheCache() {
        val centre = openCentre(Accounts.loginToken(newPhone()))
        // scrollToText is called once for each label in rcv_list, so every row must be reachable
        // in the list.
        for (row in listOf("密码", "邮箱", "实名认证", "退出登录")) scrollToText(centre, R.id.rcv_list, row)
        scrollToText(centre, R.id.rcv_list, "清除缓存")
        AppDriver.click(centre, "清除缓存")
        // Clearing the cache needs a confirmation in a dialog before the toast appears.
        clickInDialog(centre, "确定")
        pump("cache cleared") { AppDriver.toastShown(centre, "清理成功") }
        // After clearing, the cache row shows a size of "0K".
        pump("the row shows 0K") { AppDriver.find(centre, "0K") != null }
    }

    @Test
    fun emailIsBoundWithASixDigitCodeAndTheCodeScreensClose() {
        // The nanoTime part keeps the address different on every run.
        val email = "u${System.nanoTime()}@mail.example"
        val centre = openCentre(Accounts.loginToken(newPhone()))
        scrollToText(centre, R.id.rcv_list, "去绑定")
        AppDriver.click(centre, "去绑定")
        // Tapping the bind row leads to GetCodeActivity, whose title must read as the e-mail
        // binding job.
        val get = followTo(GetCodeActivity::class.java)
        assertEquals("绑定邮箱", get.findViewById<TextView>(R.id.tv_title).text.toString())
        editOf(get.findViewById(R.id.fli_content)).setText(email)
        val btn = get.findViewById<View>(R.id.btn_get_code)
        // The button turns on only after the address has been entered.
        pump("get code enabled") { btn.isEnabled }
        btn.performClick()
        val verify = followTo(CodeVerifyActivity::class.java)
        // The server records the code it sent to this address, and the code must be six characters
        // long.
        val code = TestServer.server.lastCode(email)
        assertEquals(6, code.length)
        editOf(verify.findViewById(R.id.auth_code)).setText(code)
        pump("bound") { AppDriver.toastShown(verify, "邮箱绑定成功") }
        pump("profile e-mail") { store.profileState.profile.email == email }
        // Both code screens finish once the e-mail is bound, while the centre stays open.
        pump("code screens closed") { get.isFinishing && verify.isFinishing }
        assertTrue(!centre.isFinishing)
    }

    @Test
    fun passwordIsChangedAndTheNewTokenStored() {
        val phone = newPhone()
        val centre = openCentre(Accounts.register(phone, "pw-old"))
        // The token is read before the change, so it can be compared with the stored one
        // afterwards.
        val oldToken = store.login.token
        scrollToText(centre, R.id.rcv_list, "密码")
        AppDriver.click(centre, "密码")
        val page = followTo(ModifyPwdActivity::class.java)
        editOf(page.findViewById(R.id.pwd1)).setText("pw-old")
        editOf(page.findViewById(R.id.pwd2)).setText("pw-new")
        val done = page.findViewById<View>(R.id.btn_complete)
        pump("enabled") { done.isEnabled }
        done.performClick()
        pump("changed") { AppDriver.toastShown(page, "密码修改成功") }
        pump("closed") { page.isFinishing }
        // A different token in the store shows that the change stored a new one.
        assertNotEquals(oldToken, store.login.token)
    }

    @Test
    fun avatarIsPickedFromTheGalleryAsAContentUriCroppedAndUploaded() {
        val centre = openCentre(Accounts.loginToken(newPhone()))
        // The permissions are granted on the application before the avatar is tapped, so the
        // picker's permission checks pass.
        shadowOf(AppDriver.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        pump("the avatar") { centre.findViewById<View>(R.id.iv_avatar)?.isShown == true }
        centre.findViewById<View>(R.id.iv_avatar).performClick()
        clickInDialog(centre, "从手机相册中选择")
        // peek leaves the request in place; the wait ends once the next start for result is an
        // ACTION_PICK.
        pump("the gallery") { shadowOf(centre).peekNextStartedActivityForResult()?.intent?.action == Intent.ACTION_PICK }
        // the gallery answers with a content Uri (the app's FileProvider)
        val picture = File(centre.cacheDir, "gallery.png")
        // A 40×30 red PNG in the cache directory plays the role of the picked picture.
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = shadowOf(centre).nextStartedActivityForResult.intent
        // The pick result carries a content Uri for the file from getUriFromFile, and the centre
        // goes on to the crop screen.
        shadowOf(centre).receiveResult(picked, Activity.RESULT_OK, Intent().setData(getUriFromFile(centre, picture)))
        val crop = followTo(ImageCropActivity::class.java)
        // croppedImage becomes non-null once the picture has loaded into the crop view.
        pump("the picture in the crop view") { crop.findViewById<CropImageView>(R.id.crop_image_view).croppedImage != null }
        crop.findViewById<View>(R.id.btn_confirm).performClick()
        pump("cropped") { crop.isFinishing }
        // The crop screen's result code and Intent are handed back to the centre against the next
        // recorded start for result, which is the crop request.
        shadowOf(centre).receiveResult(shadowOf(centre).nextStartedActivityForResult.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // The profile's head URL becomes non-empty once the uploaded avatar is stored.
        pump("the new avatar in the profile") { store.profileState.profile.head?.url.orEmpty().isNotEmpty() }
    }

    @Test
    fun myTabShowsTheUserCardCoinCardAndOptions() {
        val phone = newPhone()
        val main = openMain(Accounts.loginToken(phone))
        AppDriver.click(main, "我的")
        // The user card shows "用户" followed by the phone number from its eighth character on.
        pump("the user card") { AppDriver.texts(main).contains("用户" + phone.substring(7)) }
        // Main must hold exactly one ProfileFragment, and its rcv_list holds the option rows.
        val list = main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rcv_list)
        for (text in listOf("充值", "个人资料", "关于我们", "隐私政策", "检查更新")) scrollToText(main, list, text)
    }
}
