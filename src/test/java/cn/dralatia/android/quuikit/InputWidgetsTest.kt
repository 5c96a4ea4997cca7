/*
 * Tests two input widgets inside a set-up AppCompatActivity. AuthCodeWidget is configured through
 * bind, addDelegate, onComplete and initialize, then sized by update, and the typing goes into its
 * single EditText. CountDownTextView is timed by idling the main looper for fixed spans of
 * simulated time, with no real waiting.
 */
package cn.dralatia.android.quuikit

import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.dralatia.android.quuikit.authcode.AuthCodeWidget
import cn.dralatia.android.quuikit.authcode.NumDelegate
import cn.dralatia.android.quuikit.authcode.bind
import cn.dralatia.android.quuikit.authcode.update
import cn.dralatia.android.quuikit.countdown.CountDownTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InputWidgetsTest {

    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    @Test
    fun authCodeReportsTheFullCodeOnceAllCellsAreFilled() {
        val widget = AuthCodeWidget(activity)
        val codes = mutableListOf<String>()
        // Every code reported by onComplete is appended to codes, so the list shows both whether
        // the callback fired and how many times.
        widget.bind().addDelegate(NumDelegate()).onComplete { codes += it }.initialize()
        widget.update(4)

        // The widget must hold exactly one EditText, which takes the typed text, and one
        // LinearLayout of display cells; single() fails if either count is not one.
        val input = (0 until widget.childCount).map { widget.getChildAt(it) }.filterIsInstance<EditText>().single()
        val cells = (0 until widget.childCount).map { widget.getChildAt(it) }.filterIsInstance<LinearLayout>().single()
        // update(4) made four cells.
        assertEquals(4, cells.childCount)

        // Two digits in four cells: the second cell shows "2" and nothing is reported yet.
        input.append("12")
        assertEquals(emptyList<String>(), codes)
        assertEquals("2", (cells.getChildAt(1) as TextView).text.toString())

        // Five characters have now been typed, but exactly one code, "1234", is reported and the
        // last cell shows "4", so only the first four digits count.
        input.append("345")
        assertEquals(listOf("1234"), codes)
        assertEquals("4", (cells.getChildAt(3) as TextView).text.toString())
    }

    @Test
    fun countDownIsDisabledWhileCounting() {
        val view = CountDownTextView(activity).apply { text = "获取验证码" }
        view.start()
        assertFalse(view.isEnabled)

        // After 30 s the view is still disabled, and its text ends in "s" while counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertFalse(view.isEnabled)
        assertTrue(view.text.toString().endsWith("s"))

        // After another 31 s (61 s in all) the view is enabled again and shows its original text,
        // so the count ends between 30 s and 61 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(view.isEnabled)
        assertEquals("获取验证码", view.text.toString())
    }
}
