/*
 * Retrofit interface for binding a phone number: fetching area codes, sending a verification code,
 * binding, checking status and unbinding. Every call POSTs a non-nullable body. Only the area-code
 * and status calls return typed payloads.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.account.BindPhoneStatus
import com.net.httpworker.entity.account.PhoneAreaCodeResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface BindPhoneApi {
    @POST("/v1/user/bind/bindVerificationCode")
    fun sendBindCode(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("/v1/user/bind/countryPhoneAreaCode")
    fun getAreaCodes(@Body params: RequestBody): Observable<BaseResponse<PhoneAreaCodeResponse>>

    @POST("/v1/user/bind/bindPhone")
    fun bindPhone(@Body params: RequestBody): Observable<BaseResponse<Any>>

    /**
     * This returns BindPhoneStatus, so callers can read the binding state without changing it.
     */
    @POST("/v1/user/bind/bindPhoneStatus")
    fun getBindStatus(@Body params: RequestBody): Observable<BaseResponse<BindPhoneStatus>>

    @POST("/v1/user/bind/unBindPhone")
    fun unbindPhone(@Body params: RequestBody): Observable<BaseResponse<Any>>
}
