package cn.dralatia.android.qurouter

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

interface IRouter {

    /**
     * Puts [value] into the extras by its runtime type (String, Int, Long, Boolean, Parcelable,
     * Serializable, ...); parse reads it back under the same key.
     */
    fun with(key: String, value: Any?): IRouter

    fun addFlags(flags: Int): IRouter

    fun addInterceptor(interceptor: Interceptor): IRouter

    fun go(context: Context)

    fun go(fragment: Fragment)

    /**
     * Starts the target for a result. The Intent it sets with RESULT_OK is emitted, then the
     * stream completes; RESULT_CANCELED completes without a value.
     */
    fun goForResult(activity: FragmentActivity): Observable<Intent>
}
