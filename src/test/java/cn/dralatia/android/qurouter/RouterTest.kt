/*
 * Drives the router end to end under Robolectric against a host FragmentActivity that has been set
 * up. Each test builds a request from a path string and may add extras, flags or an interceptor.
 * It then calls go or goForResult and checks what the host's shadow recorded as started. The tests
 * also check that the parse helpers read extras from an Intent and from a started activity, and
 * that setResultThenFinish sets the result and finishes. The route "test/target" is registered in
 * setUp, so it exists before every test.
 */
package cn.dralatia.android.qurouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouterTest {

    class HostActivity : FragmentActivity()

    class TargetActivity : Activity()

    private lateinit var host: HostActivity

    @Before
    fun setUp() {
        // setup() takes the host through create, start and resume so it can start activities;
        // shadowOf(host) then records every start for the assertions.
        host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Runs before each test, so "test/target" always maps to TargetActivity, while
        // "test/unknown" is never registered.
        Router.instance.registerRoute("test/target", TargetActivity::class.java)
    }

    @Test
    fun registeredPathOpensItsActivityWithTheExtrasPutByWith() {
        // One extra of each type (String, Int, Long, Boolean) is used, so each is checked when it
        // is read back.
        Router.getInstance().build("test/target")
            .with("name", "x")
            .with("count", 3)
            .with("time", 5L)
            .with("flag", true)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .go(host)

        val started = shadowOf(host).nextStartedActivity
        assertEquals(TargetActivity::class.java.name, started.component?.className)
        // Masking with the flag checks only that CLEAR_TOP is set, so other flags on the started
        // intent don't fail the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Both call forms of parse are used here: the extension on Intent, and the top-level
        // function that takes the intent as its first argument.
        assertEquals("x", started.parse<String>("name"))
        assertEquals(5L, parse<Long>(started, "time"))

        // The started activity reads the same extras back.
        val target = Robolectric.buildActivity(TargetActivity::class.java, started).create().get()
        assertEquals(3, target.parse<Int>("count"))
        assertEquals(true, parse<Boolean>(activity = target, extraKey = "flag"))
        // A key that was never put, read with a nullable type, gives null instead of throwing.
        assertNull(target.parse<String?>("missing"))
    }

    @Test
    fun unregisteredPathOrConsumingInterceptorStartsNothing() {
        // nextStartedActivity consumes one recorded start and returns null when none is pending,
        // so null here means go started nothing.
        Router.instance.build("test/unknown").go(host)
        assertNull(shadowOf(host).nextStartedActivity)

        // An interceptor that returns true consumes the request, so even a registered path starts
        // no activity.
        Router.instance.build("test/target").addInterceptor(object : Interceptor {
            override fun intercept(context: Context, request: RouteRequest) = true
        }).go(host)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun httpUrlGoesToTheBrowser() {
        // A path with an https scheme is not looked up as a route; it becomes an ACTION_VIEW
        // intent whose data is the whole URL, query included.
        Router.instance.build("https://example.com/page?a=1").go(host)

        val started = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://example.com/page?a=1"), started.data)
    }

    @Test
    fun goForResultHandsBackTheResultAndCancelCompletesEmpty() {
        // test() subscribes a TestObserver to the result stream, and the target is started for
        // result at once.
        val ok = Router.instance.build("test/target").with("k", "v").goForResult(host).test()
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(TargetActivity::class.java.name, request.intent.component?.className)
        assertEquals("v", request.intent.getStringExtra("k"))
        // receiveResult routes this result back to the host for the matching request; RESULT_OK
        // emits the returned Intent once and then completes.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("crop_image", "done"))
        ok.assertValueCount(1).assertComplete()
        assertEquals("done", ok.values()[0].getStringExtra("crop_image"))

        val cancelled = Router.instance.build("test/target").goForResult(host).test()
        val second = shadowOf(host).nextStartedActivityForResult
        // RESULT_CANCELED with null data completes the stream with no value and no error.
        shadowOf(host).receiveResult(second.intent, Activity.RESULT_CANCELED, null)
        cancelled.assertNoValues().assertComplete()
    }

    @Test
    fun setResultThenFinishSetsTheIntentBuiltByTheBlock() {
        val target = Robolectric.buildActivity(TargetActivity::class.java).create().get()
        // The block runs with the new result Intent as its receiver, so putExtra goes onto the
        // Intent that is set as the result.
        target.setResultThenFinish(Activity.RESULT_OK) { putExtra("crop_image", "file") }

        assertEquals(Activity.RESULT_OK, shadowOf(target).resultCode)
        assertEquals("file", shadowOf(target).resultIntent.getStringExtra("crop_image"))
        // isFinishing being true shows that finish() was called after the result was set.
        assertEquals(true, target.isFinishing)
    }
}
