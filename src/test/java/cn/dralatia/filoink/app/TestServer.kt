package cn.dralatia.filoink.app

import stubserver.StubServer

/**
 * The backend stand-in for the app's tests: started once per JVM on a free port, with its base URL
 * set as the system property filoink.baseUrl (read by BuildConfig.BASE_URL) before the app is
 * created. AppTestRunner keeps this class and the server out of Robolectric's sandbox, so every test
 * sees the same server; its state lasts for the whole run, so tests use their own phone numbers.
 */
object TestServer {
    /** A sub-account the server knows from its start (stub.subAccounts); its team's main account must be registered to log in. */
    const val SUB_NAME = "sub-app"
    const val SUB_PWD = "pw-sub"
    const val SUB_OWNER = "13700000009"

    val server: StubServer by lazy {
        val subs = listOfNotNull(System.getProperty("stub.subAccounts"), "$SUB_NAME:$SUB_PWD@$SUB_OWNER")
        System.setProperty("stub.subAccounts", subs.joinToString(","))
        StubServer.start(0).also { System.setProperty("filoink.baseUrl", it.baseUrl()) }
    }
}
