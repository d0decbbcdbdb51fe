/*
 * Creates the single Retrofit client that serves the BaseService interface. It is built on first
 * get(), and lazy's default locking makes it one instance for all threads.
 */
package com.selmevex.tools.picfix.controller

import com.selmevex.tools.picfix.config.Config
import com.selmevex.tools.picfix.http.request.BaseService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the one Retrofit client of the app's server (Config.SERVER_URL).
 */
class RetrofitServiceManager private constructor() {
    /**
     * Retrofit requires the base URL to end with "/". Gson converts the request and response
     * bodies, and the RxJava2 adapter lets BaseService methods return Rx types. Connections wait
     * up to 15 s and reads up to 30 s.
     */
    val baseService: BaseService = Retrofit.Builder()
        .baseUrl(Config.SERVER_URL)
        .client(OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(BaseService::class.java)

    companion object {
        private val instance by lazy { RetrofitServiceManager() }

        fun get(): RetrofitServiceManager = instance
    }
}
