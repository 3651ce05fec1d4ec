/*
 * Retrofit interface for ad-related POST endpoints. Each call takes an optional prebuilt
 * RequestBody and emits one BaseResponse through an RxJava Observable. The calls are independent,
 * and nothing here enforces an order between them.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.ad.MyAdInfo
import com.net.httpworker.entity.ad.TopOnConfig
import com.net.httpworker.entity.ad.ViewConfig
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface AdApi {
    /**
     * The result type is Any, so callers can use only the BaseResponse envelope and not a typed
     * payload.
     */
    @POST("/v1/user/ad/add_coins")
    fun addCoins(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v1/user/ad/my_info")
    fun getMyAdInfo(@Body params: RequestBody?): Observable<BaseResponse<MyAdInfo>>

    @POST("/v1/user/ad/report")
    fun reportAd(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v1/user/ad/view")
    fun getAdView(@Body params: RequestBody?): Observable<BaseResponse<AdsViewData>>

    @POST("/v1/user/ad/viewConfig")
    fun getViewConfig(@Body params: RequestBody?): Observable<BaseResponse<ViewConfig>>

    @POST("/v1/user/ad/adminConfig")
    fun getAdminConfig(@Body params: RequestBody?): Observable<BaseResponse<TopOnConfig>>
}
