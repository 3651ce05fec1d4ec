/*
 * Retrofit interface for app, system and help configuration. Each call POSTs an optional body and
 * emits one typed BaseResponse. The app and system calls are declared nullable, so callers must
 * null-check them.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.ServiceData
import com.net.httpworker.entity.SystemConfigData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ConfigApi {
    @POST("/v1/config")
    fun getAppConfig(@Body params: RequestBody?): Observable<BaseResponse<AppConfigData>>?

    @POST("/v1/config/help")
    fun getServiceHelp(@Body params: RequestBody?): Observable<BaseResponse<ServiceData>>

    @POST("/v1/user/system_setting")
    fun getSystemConfig(@Body params: RequestBody?): Observable<BaseResponse<SystemConfigData>>?
}
