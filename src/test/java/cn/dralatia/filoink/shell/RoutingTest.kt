/*
 * Checks that both routers are set up when the app starts. Each helper starts a route from the
 * application context and returns the class of the next started intent, or null after 2 seconds.
 * The tests compare the two routers on shared screens and check that every DRouter path lands on
 * an activity declared in the manifest. The last tests cover the route table and an unknown key.
 */
package cn.dralatia.filoink.shell

import cn.dralatia.android.qurouter.Router
import cn.dralatia.filoink.app.AppDriver
import cn.dralatia.filoink.app.AppTestRunner
import cn.dralatia.filoink.guide.GuideActivity
import com.didi.drouter.api.DRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith

/** Routing as joined at start: DRouter paths and qurouter keys. */
@RunWith(AppTestRunner::class)
class RoutingTest {

    private fun viaDRouter(path: String): String? {
        DRouter.build(path).start(AppDriver.app)
        // Null means the route started nothing within 2 seconds.
        return AppDriver.nextStarted(2_000)?.component?.className
    }

    private fun viaRouter(key: String): String? {
        Router.getInstance().build(key).go(AppDriver.app)
        return AppDriver.nextStarted(2_000)?.component?.className
    }

    @Test
    fun theSameScreenUnderBothRouters() {
        for ((path, key) in listOf("/login" to "login", "/main" to "main", "/register" to "register",
                "/content_preview" to "content_preview")) {
            val a = viaDRouter(path)
            assertNotNull(path, a)
            // The qurouter key must open the same class as the DRouter path; the path names any
            // mismatch.
            assertEquals(path, a, viaRouter(key))
        }
    }

    @Test
    fun everyDRouterPathTheCodeBuildsOpensADeclaredActivity() {
        val paths = listOf("/splash", "/main", "/login", "/register", "/account/getCode", "/invest/coin",
            "/invest/record", "/oper/activity", "/h5/web", "/web/simple/h5", "/preview/picture",
            "/preview/web_preview", "/video/player", "/content_preview", "/pefPreview", "/evidence_detail",
            "/evidence/copyright", "/phone/record/list", "/phone/contact/search", "/pen/bluetooth",
            "/forensics/camera", "/forensics/commonForm", "/forensics/videoRecordLocal",
            "/forensics/media/preview", "/forensics/media/upload", "/forensics/upload/centre")
        for (path in paths) {
            val cls = viaDRouter(path)
            assertNotNull(path, cls)
            // getActivityInfo throws NameNotFoundException for an undeclared activity, so a route
            // to a class missing from the manifest fails here.
            val declared = AppDriver.app.packageManager.getActivityInfo(
                android.content.ComponentName(AppDriver.app, cls!!), 0)
            assertEquals(path, cls, declared.name)
        }
    }

    @Test
    fun appRouteTableIsRegisteredAtStart() {
        assertEquals(GuideActivity::class.java, Router.getInstance().routeTable()[GuideActivity.PATH])
    }

    @Test
    fun anUnknownKeyOpensNothing() {
        // Any exception from an unknown key is swallowed; the check is only that nothing is
        // started within 500 ms.
        runCatching { Router.getInstance().build("no/such/page").go(AppDriver.app) }
        assertEquals(null, AppDriver.nextStarted(500))
    }
}
