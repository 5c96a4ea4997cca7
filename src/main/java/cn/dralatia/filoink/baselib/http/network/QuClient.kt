/*
 * Keeps one shared OkHttp client and Retrofit instance, which initialize builds; initialize must
 * run before provideApi or the client property is used. Retrofit gets Gson conversion and RxJava2
 * call adapters.
 */
package cn.dralatia.filoink.baselib.http.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class QuClient {
    companion object {
        val INSTANCE: QuClient by lazy { QuClient() }
    }

    lateinit var client: OkHttpClient
        private set
    private var retrofit: Retrofit? = null

    fun initialize(baseUrl: String, reduce: OkHttpClient.Builder.() -> Unit) {
        val builder = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
        // Runs after the 20-second defaults, so the caller's block can override timeouts and add
        // settings.
        builder.reduce()
        client = builder.build()

        retrofit = Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client).build()
    }

    fun <T> provideApi(service: Class<T>): T {
        // Throws IllegalStateException if initialize has not run yet.
        return checkNotNull(retrofit).create(service)
    }

}
