/*
 * Tests QuErrorManager's chain of parsers, which turns a Throwable into a QuError. A request is
 * built with with(activity).exception().error(...), optionally given extra parsers and a handler,
 * and then started. Each parser either handles the request through its handler or passes it on
 * with chain.proceed. A parser added with parser() runs before the built-in ones. The handler
 * fields record every call, so the tests can check the mapped error type, its message and the
 * Source; with no handler, the message is shown as a toast.
 */
package cn.dralatia.android.quuikit.errormanager

import androidx.fragment.app.FragmentActivity
import cn.dralatia.android.quuikit.errormanager.parser.ErrorParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class QuErrorManagerTest {

    private lateinit var activity: FragmentActivity
    /**
     * JUnit makes a new test instance for each test, so these lists start empty in every test.
     */
    private val handled = mutableListOf<QuError>()
    private val sources = mutableListOf<Source>()

    private val handler = object : ErrorParser.OnErrorHandler {
        override fun handle(source: Source, error: QuError) {
            sources += source
            handled += error
        }
    }

    /** Turns IllegalStateException into Invalid(7); anything else goes on. */
    private class CustomParser(private val seen: MutableList<Throwable>) : ErrorParser {
        /**
         * A parser must either call the handler or proceed; both branches below do exactly one of
         * these.
         */
        override fun intercept(chain: RealChain) {
            val request = chain.request()
            seen += request.error
            if (request.error is IllegalStateException) {
                request.handler.handle(request.source, QuError.Invalid(7, "custom"))
            } else {
                // Passing the request on hands it to the next parser in the chain.
                chain.proceed(request)
            }
        }
    }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun customParserRunsBeforeTheBuiltInOnesAndTheHandlerGetsTheQuError() {
        val seen = mutableListOf<Throwable>()
        val error = UnknownHostException()
        // The custom parser sees the UnknownHostException first and passes it on.
        QuErrorManager.with(activity).exception().error(error)
            .parser(CustomParser(seen))
            .handler(handler)
            .start()
        // Passed on: the built-in network parser maps it.
        assertEquals(listOf<Throwable>(error), seen)
        assertTrue(handled.single() is QuError.Network)
        // The Source given to the handler carries the activity the request was made with.
        assertSame(activity, sources.single().context)

        // Only handled is cleared, so seen and sources keep growing.
        handled.clear()
        // Handled by the custom parser: the built-in ones (which would map it to Unknown) never run.
        QuErrorManager.with(activity).exception().error(IllegalStateException())
            .parser(CustomParser(seen))
            .handler(handler)
            .start()
        // single() shows the handler was called exactly once, with the custom parser's code and
        // message.
        val invalid = handled.single() as QuError.Invalid
        assertEquals(7, invalid.code)
        assertEquals("custom", invalid.msg)
    }

    @Test
    fun builtInParsersMapKnownErrorsAndWithoutAHandlerTheMessageIsToasted() {
        // A NumberFormatException maps to Internal.
        QuErrorManager.with(activity).exception().error(NumberFormatException()).handler(handler).start()
        assertTrue(handled.single() is QuError.Internal)

        // A location failure (a plain Throwable) reads as one; any other error is Unknown.
        handled.clear()
        // The two requests are started one after the other and handled in that order, so
        // handled[0] belongs to the Throwable and handled[1] to the IllegalStateException.
        QuErrorManager.with(activity).exception().error(Throwable("no fix")).handler(handler).start()
        QuErrorManager.with(activity).exception().error(IllegalStateException()).handler(handler).start()
        assertEquals("定位获取异常，请检查手机定位信号是否正常", (handled[0] as QuError.Internal).msg)
        assertEquals("系统开小差了，请稍后再试", (handled[1] as QuError.Unknown).msg)

        // With no handler, the message of the Network error is shown as a toast.
        QuErrorManager.with(activity).exception().error(UnknownHostException()).start()
        assertEquals("网络异常，请检查后再试", ShadowToast.getTextOfLatestToast())
    }
}
