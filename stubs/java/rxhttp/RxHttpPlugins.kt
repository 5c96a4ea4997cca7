// Stand-in for rxhttp.RxHttpPlugins (RxHttp, which no registry serves): the OkHttp client and the
// base URL every RxHttp request uses.
package rxhttp

import okhttp3.OkHttpClient

object RxHttpPlugins {

    internal var client: OkHttpClient = OkHttpClient()
        private set
    internal var baseUrl: String = ""
        private set

    /** Requests go through client; a path without a scheme is taken relative to baseUrl. */
    @JvmStatic
    fun init(client: OkHttpClient, baseUrl: String) {
        this.client = client
        this.baseUrl = baseUrl
    }

    internal fun resolve(url: String): String {
        if (url.startsWith("http://") || url.startsWith("https://")) return url
        return baseUrl.trimEnd('/') + "/" + url.trimStart('/')
    }
}
