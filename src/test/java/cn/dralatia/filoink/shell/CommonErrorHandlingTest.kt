package cn.dralatia.filoink.shell

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.android.quuikit.errormanager.ActivitySource
import cn.dralatia.android.quuikit.errormanager.QuErrorManager
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.baselib.http.network.NetworkError
import cn.dralatia.filoink.error.FLCustomErrorHandler
import cn.dralatia.filoink.error.FLCustomErrorParser
import com.kongzue.dialogx.DialogX
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's common error handling: business codes from the server become their dialogs, others a toast. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonErrorHandlingTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun screen() {
        DialogX.init(AppDriver.app)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** As BaseActivity.handleCommonError hands a failed request on. */
    private fun fail(e: Throwable) {
        val source = ActivitySource(activity)
        QuErrorManager.with(activity).exception().error(e)
            .parser(FLCustomErrorParser(source))
            .handler(FLCustomErrorHandler())
            .start()
    }

    @Test
    fun businessCodesShowTheirDialogs() {
        fail(NetworkError("", 1010))
        assertTrue(AppDriver.texts(activity).contains("为了保障存证、取证的有效性，请您先进行身份认证"))
        AppDriver.click(activity, "取消")
        fail(NetworkError("", 1021))
        assertTrue(AppDriver.texts(activity).contains("您正处于实名认证中，请在实名认证完成后使用该功能"))
        AppDriver.click(activity, "我知道了")
        fail(NetworkError("", 3003))
        assertTrue(AppDriver.texts(activity).contains("当前余额不足，请先进行充值"))
    }

    @Test
    fun anotherCodeShowsItsMessageWithoutADialog() {
        fail(NetworkError("手机号不能为空", 4001))
        assertFalse(AppDriver.texts(activity).contains("温馨提示"))
        assertTrue(AppDriver.idleUntil(2_000) { AppDriver.toastShown(activity, "手机号不能为空") })
    }
}
