/*
 * Retrofit interface for an anchor's media resources: listing them, unlocking them, lock info, and
 * liking or unliking. All bodies are non-nullable. Every call except the list returns only the
 * BaseResponse envelope as Any.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.anchor.PrivateMediaAnchorResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface AnchorResourceApi {
    @POST("/v1/anchor/cancel_like_resource")
    fun cancelLikeResource(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("/v1/user/resource_list/unlock")
    fun unlockResource(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("/v1/anchor/like_resource")
    fun likeResource(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("/v1/anchor/resource_list_v2")
    fun getResourceList(@Body params: RequestBody): Observable<BaseResponse<PrivateMediaAnchorResponse>>

    @POST("/v1/anchor/lock_resource_info")
    fun lockResourceInfo(@Body params: RequestBody): Observable<BaseResponse<Any>>

    /**
     * This posts to the same path as likeResource with the same signature, so the server receives
     * identical requests from both.
     */
    @POST("/v1/anchor/like_resource")
    fun likeResourceRetry(@Body params: RequestBody): Observable<BaseResponse<Any>>
}
