/*
 * Builds one configured AMap location client and hands out Observables of its fixes. Builder
 * collects settings into a single AMapLocationClientOption. build passes the builder to the
 * private constructor, which uses the application context, and init applies the option to the
 * client. Each locate call returns a new LocationObservable over that same client.
 */
package cn.dralatia.android.qulocation

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import io.reactivex.Observable

class QuLocation private constructor(
    private val context: Context,
    private val option: AMapLocationClientOption
) {
    /**
     * The client is bound to the application context, not to the context the caller passed in.
     */
    private val client: AMapLocationClient = AMapLocationClient(context.applicationContext)

    init {
        client.setLocationOption(option)
    }

    private constructor(builder: Builder) : this(
        builder.context.applicationContext,
        builder.aMapLocationClientOption
    )

    /**
     * Nothing happens until subscription: subscribing sets the listener and starts locating.
     */
    fun locate(): Observable<AMapLocation> {
        return LocationObservable(client)
    }

    class Builder(val context: Context) {
        /**
         * Every setter below changes this one option object and returns the builder, so calls can
         * be chained.
         */
        val aMapLocationClientOption = AMapLocationClientOption()

        fun needAddress(isNeedAddress: Boolean): Builder {
            aMapLocationClientOption.isNeedAddress = isNeedAddress
            return this
        }

        fun interval(interval: Long): Builder {
            aMapLocationClientOption.interval = interval
            return this
        }

        fun onceLocation(isOnceLocation: Boolean): Builder {
            aMapLocationClientOption.isOnceLocation = isOnceLocation
            return this
        }

        fun build(): QuLocation {
            return QuLocation(this)
        }
    }
}
