/*
 * Retrofit declaration of one POST endpoint that emits activity banners as a BannerResponse
 * wrapped in BaseResponse through an RxJava Observable.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.BannerResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ActivityBannerApi {
    @POST("/v1/user/activityBanner")
    fun getBanners(@Body params: RequestBody): Observable<BaseResponse<BannerResponse>>
}
