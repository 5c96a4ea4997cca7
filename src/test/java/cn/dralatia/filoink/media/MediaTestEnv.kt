package cn.dralatia.filoink.media

import android.app.Application
import android.content.Intent
import android.os.Looper
import cn.dralatia.filoink.app.TestServer
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The media screens' tests run the app (AppTestRunner: FLApplication has set up the client on the
 * stand-in server, the store, dialogs and the routes these screens are opened by).
 */
object MediaTestEnv {
    val server: StubServer get() = TestServer.server

    fun setUp(): Application = RuntimeEnvironment.getApplication()

    /** The intent the last route started (from any context). */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Runs the main looper until [cond] holds (work on IO threads posts back to it). */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", cond())
    }
}
