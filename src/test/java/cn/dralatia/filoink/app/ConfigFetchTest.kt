/*
 * Checks that BuildConfig.BASE_URL equals the test server's address, and that the config API,
 * called through QuClient at that address, answers with code 0 and some fee rules.
 */
package cn.dralatia.filoink.app

import android.app.Application
import cn.dralatia.filoink.BuildConfig
import cn.dralatia.filoink.baselib.http.network.QuClient
import cn.dralatia.filoink.baselib.http.service.ConfigApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The backend setting reaches the stand-in server, which answers the splash's config request. */
@RunWith(AppTestRunner::class)
@Config(application = Application::class)
class ConfigFetchTest {
    @Test
    fun commonConfigComesFromTheServerAtTheBaseUrl() {
        // This only holds if the server has set its URL property before the sandbox reads
        // BuildConfig, which is the order AppTestRunner sets up.
        assertEquals(TestServer.server.baseUrl(), BuildConfig.BASE_URL)
        QuClient.INSTANCE.initialize(BuildConfig.BASE_URL) {}
        val result = QuClient.INSTANCE.provideApi(ConfigApi::class.java).getAppConfig().blockingFirst()
        assertEquals(0, result.code)
        assertNotNull(result.data.feeRules)
    }
}
