/*
 * Retrofit interface with two login routes, account and social. Both POST an optional body and
 * return UserData inside a BaseResponse.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.UserData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {
    @POST("/v1/user/accountLogin")
    fun accountLogin(@Body params: RequestBody?): Observable<BaseResponse<UserData>>

    @POST("/v1/user/socialLogin")
    fun socialLogin(@Body params: RequestBody?): Observable<BaseResponse<UserData>>
}
