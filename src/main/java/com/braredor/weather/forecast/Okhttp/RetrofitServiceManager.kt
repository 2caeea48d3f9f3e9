/*
 * Builds the app's Retrofit instances lazily on one shared OkHttpClient, so both use the same
 * connection pool and timeouts. The string client keeps answers as raw text and the Gson client
 * parses them. Both come from builder(), so they share the base URL and the RxJava2 call adapter.
 * The base URL is read from resources on first use, so MyApplication must be created before any
 * getter is called.
 */
package com.braredor.weather.forecast.Okhttp

import com.braredor.weather.forecast.R
import com.braredor.weather.forecast.basic.activities.MyApplication
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The Retrofit clients of the app's server and of the weather server. Both are at the address of
 * the setting R.string.server_base_url.
 */
object RetrofitServiceManager {
    /**
     * One client for both Retrofit instances and for ApiService's raw downloads: 10 seconds to
     * connect, 15 seconds between reads.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    private val gsonClient: Retrofit by lazy { builder().addConverterFactory(GsonConverterFactory.create()).build() }

    private val stringClient: Retrofit by lazy { builder().addConverterFactory(ScalarsConverterFactory.create()).build() }

    /**
     * Needs MyApplication.myApplication to be set, or the !! throws.
     */
    @JvmStatic
    fun baseUrl(): String = MyApplication.myApplication!!.getString(R.string.server_base_url)

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so the resource string must end
     * with one.
     */
    private fun builder(): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(httpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

    /** For the app's own API: answers parsed by Gson. */
    @JvmStatic
    fun getGsonRetrofit(): Retrofit = gsonClient

    /** For the weather API: answers kept as text. */
    @JvmStatic
    fun getWeatherRetrofitString(): Retrofit = stringClient

    /**
     * Exposes the shared client for calls made outside Retrofit, such as ApiService's file
     * download.
     */
    @JvmStatic
    fun getClient(): OkHttpClient = httpClient
}
