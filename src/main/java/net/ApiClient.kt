package net

import adapter.CallAdapterFactory
import config.AppConfig
import converter.JsonConverterFactory
import interceptor.HeaderInterceptor
import json.JsonParser
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class ApiClient {
    /**
     * The field is volatile, but nothing here creates or assigns the instance; callers handle
     * that.
     */
    companion object {
        @Volatile
        var instance: ApiClient? = null
    }
    var retrofit: Retrofit? = null
    var okHttpClient: OkHttpClient? = null

    /**
     * The uid and token are captured once at construction, so later changes in AppConfig are not
     * seen by this client's headers.
     */
    init {
        val interceptor = HttpLoggingInterceptor()
        // BODY logs full request and response bodies, including headers set by HeaderInterceptor,
        // because it is added after it.
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        okHttpClient = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(AppConfig.uid, AppConfig.token))
            .addInterceptor(interceptor)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(AppConfig.base_url)
            .client(okHttpClient)
            .addConverterFactory(JsonConverterFactory(JsonParser()))
            .addCallAdapterFactory(CallAdapterFactory())
            .build()
    }

    fun <T> createService(service: Class<T>?): T {
        // Throws if retrofit is null; init always sets it unless a caller clears it later.
        return retrofit!!.create(service)
    }
}
