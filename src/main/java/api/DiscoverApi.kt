/*
 * Retrofit interface for the discover screen: popular anchors, the discover menu and a
 * feature-availability check. Each call POSTs a non-nullable body.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.anchor.PopularAnchorResponse
import com.net.httpworker.entity.menu.DiscoverMenuResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface DiscoverApi {
    @POST("/v1/user/popularStarAnchor")
    fun getPopularAnchors(@Body params: RequestBody): Observable<BaseResponse<PopularAnchorResponse>>

    /**
     * This returns Any, so callers read the outcome only from the BaseResponse envelope.
     */
    @POST("/v1/user/verifyFunctionEnable")
    fun verifyFunctionEnable(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("/v1/user/discoverMenu")
    fun getDiscoverMenu(@Body params: RequestBody): Observable<BaseResponse<DiscoverMenuResponse>>
}
