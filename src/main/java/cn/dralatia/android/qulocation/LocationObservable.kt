/*
 * Wraps an AMap location client as an RxJava Observable. Each subscription installs a listener
 * that forwards fixes to its observer. Disposing that subscription stops the client and destroys
 * it.
 */
package cn.dralatia.android.qulocation

import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class LocationObservable(private val client: AMapLocationClient) : Observable<AMapLocation>() {

    /**
     * onSubscribe runs before the listener is set and location starts, so the observer holds its
     * disposable before any fix can arrive.
     */
    override fun subscribeActual(observer: Observer<in AMapLocation>) {
        val listener = Listener(client, observer)
        observer.onSubscribe(listener)
        client.setLocationListener(listener)
        client.startLocation()
    }

    private class Listener(
        private val client: AMapLocationClient,
        private val observer: Observer<in AMapLocation>
    ) :
        MainThreadDisposable(), AMapLocationListener {
        /**
         * MainThreadDisposable runs onDispose on the main thread, even when dispose is called from
         * another thread.
         */
        override fun onDispose() {
            client.stopLocation()
            client.onDestroy()
        }

        override fun onLocationChanged(aMapLocation: AMapLocation) {
            // Fixes that arrive after disposal are dropped.
            if (isDisposed) {
                return
            }
            // An errorCode of 0 is a success and is passed on. Any other code ends the stream with
            // an error that carries errorInfo.
            if (aMapLocation.errorCode == 0) {
                observer.onNext(aMapLocation)
            } else {
                observer.onError(Throwable(aMapLocation.errorInfo))
                Log.e(
                    "LocationObservable",
                    aMapLocation.errorInfo + " ${aMapLocation.errorCode}"
                )
            }
        }
    }
}
