package cn.dralatia.filoink.app

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Runs the app against the stand-in server: the server starts (TestServer) before the sandbox loads
 * BuildConfig, and TestServer and the server's classes are shared with the sandbox, not reloaded.
 * The location client reports a fix through ShadowAMapLocationClient.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        TestServer.server
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquireClass(TestServer::class.java)
            .doNotAcquirePackage("stubserver")
            .addInstrumentedPackage("com.amap.api.location")
            .build()

    override fun getExtraShadows(method: FrameworkMethod): Array<Class<*>> =
        super.getExtraShadows(method) + ShadowAMapLocationClient::class.java
}
