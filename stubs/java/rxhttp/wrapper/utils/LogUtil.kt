// Stand-in for rxhttp.wrapper.utils (RxHttp, which no registry serves).
package rxhttp.wrapper.utils

import android.util.Log

object LogUtil {
    @JvmStatic
    fun log(msg: String) {
        Log.d("RxHttp", msg)
    }
}
