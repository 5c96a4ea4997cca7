/*
 * Tests the login input widgets and AuthInterceptor inside a bare AppCompatActivity. Only Utils,
 * DialogX and the SpfDelight store are initialised; no server or routes are set up. The widget
 * tests set text and check that the change callbacks receive it. The SMS test also advances the
 * main looper's clock to drive the countdown. The interceptor test dispatches a profile into the
 * store and reads the intercept result for the auth result route.
 */
package cn.dralatia.filoink.account

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.android.qurouter.RouteRequest
import cn.dralatia.filoink.R
import cn.dralatia.filoink.account_module.AuthInterceptor
import cn.dralatia.filoink.account_module.login.widget.PasswordLoginWidget
import cn.dralatia.filoink.account_module.login.widget.SmsLoginWidget
import cn.dralatia.filoink.baselib.dto.ProfileResponse
import cn.dralatia.filoink.baselib.spf.SpfDelight
import cn.dralatia.filoink.baselib.spf.action.OnProfile
import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.DialogX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The log-in inputs and the check before the auth result screen, without the app's start-up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountWidgetsTest {

    /**
     * Serves as the context for the widgets and the activity passed to the interceptor.
     */
    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        DialogX.init(app)
        // The store must be initialised before OnProfile is dispatched, because the interceptor
        // reads the profile from it.
        SpfDelight.INSTANCE.initialize(app)
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun smsWidgetReportsItsFieldsAndCountsDownSixtySeconds() {
        val w = SmsLoginWidget(host)
        var phone = ""
        var code = ""
        w.onPhoneChange { phone = it }
        w.onSmsChange { code = it }
        // The callbacks run as soon as the text changes, so phone and code can be asserted right
        // after setting them.
        w.findViewById<TextView>(R.id.etInput).text = "13800000000"
        w.input.setText("1234")
        assertEquals("13800000000", phone)
        assertEquals("1234", code)

        val btn = w.findViewById<TextView>(R.id.getSmsBtn)
        assertEquals("获取验证码", btn.text.toString())
        w.startTimer()
        // Moves the looper's clock forward two seconds so the timer's delayed ticks run without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Mid-countdown, the label starts with the resend text and a space.
        assertTrue(btn.text.toString(), btn.text.startsWith("重新发送 "))
        // a failed request stops the countdown and gives the button back
        w.errorStopTimer()
        assertEquals("获取验证码", btn.text.toString())
        w.startTimer()
        // Going past sixty seconds lets the countdown finish, leaving the resend label without the
        // trailing part.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("重新发送", btn.text.toString())
    }

    @Test
    fun passwordWidgetReportsPhoneAndPassword() {
        val w = PasswordLoginWidget(host)
        var phone = ""
        var pwd = ""
        w.onPhoneChange { phone = it }
        w.onPwdChange { pwd = it }
        w.findViewById<TextView>(R.id.etInput).text = "13800000000"
        // In this widget, the id smsInput holds the password field.
        w.findViewById<TextView>(R.id.smsInput).text = "pw-1234"
        assertEquals("13800000000", phone)
        // getPhoneInputStr reads the same text the callback reported.
        assertEquals("13800000000", w.getPhoneInputStr())
        assertEquals("pw-1234", pwd)
    }

    @Test
    fun authResultOpensOnlyForAVerifiedProfile() {
        SpfDelight.INSTANCE.dispatch(OnProfile(ProfileResponse(authStatus = 2)))
        // With authStatus 2, intercept returns false, so the route is not stopped.
        assertFalse(AuthInterceptor().intercept(host, RouteRequest("account/authResult")))
        // not verified: the "去认证" dialog instead of the screen
        SpfDelight.INSTANCE.dispatch(OnProfile(ProfileResponse(authStatus = 0)))
        assertTrue(AuthInterceptor().intercept(host, RouteRequest("account/authResult")))
    }
}
