/*
 * Builds one shared Retrofit setup over an OkHttp client and hands out service implementations
 * from it. getInstance uses double-checked locking on the companion, so the constructor runs once
 * even when first calls race. The init block then fixes headers, logging, timeouts, base URL, Gson
 * conversion and RxJava2 call adapters for every service that createService makes.
 */
package net

import app.http.headers.HeaderInterceptor
import com.google.gson.Gson
import config.AppConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {
    companion object {
        /**
         * Volatile makes a fully built instance visible to threads that read it outside the lock.
         */
        @Volatile
        @JvmField
        var instance: ApiClient? = null

        /** The shared client, created on first use. */
        @JvmStatic
        fun getInstance(): ApiClient = instance ?: synchronized(this) {
            instance ?: ApiClient().also { instance = it }
        }
    }
    var retrofit: Retrofit? = null
    var okHttpClient: OkHttpClient? = null

    init {
        val interceptor = HttpLoggingInterceptor()
        // BASIC logs only request lines and response status, not headers or bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        okHttpClient = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(AppConfig.appId, AppConfig.platform))
            .addInterceptor(interceptor)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(AppConfig.base_url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun <T> createService(service: Class<T>?): T {
        // Throws if retrofit has been set to null, because of the non-null assertion.
        return retrofit!!.create(service)
    }
}
