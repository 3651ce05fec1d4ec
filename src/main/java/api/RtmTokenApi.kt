/*
 * Fetches an RTM token by posting a request body and decoding the reply as RtmcToken.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.RtmcToken
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface RtmTokenApi {
    /**
     * The body may be null, and the token arrives wrapped in BaseResponse.
     */
    @POST("/v1/token/rtm")
    fun getRtmToken(@Body body: RequestBody?): Observable<BaseResponse<RtmcToken>>
}
