package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.RtmcToken
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

/**
 * Returns a token wrapped in BaseResponse. The caller must unwrap it before use.
 */
interface RtmTokenApi {
    /**
     * The path sits under /v1/token rather than /v1/user.
     */
    @o_2("/v1/token/rtm")
    fun getRtmToken(@a_2 body: RequestBody?): Observable<BaseResponse<RtmcToken>>
}
