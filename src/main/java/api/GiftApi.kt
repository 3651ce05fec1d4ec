/*
 * Retrofit interface for gift demands. Sending one returns AccountData, and the list call returns
 * GiftsData. Both POST an optional body.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.GiftsData
import com.net.httpworker.entity.profile.AccountData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface GiftApi {
    @POST("/v1/gifts/sendDemand")
    fun sendGiftDemand(@Body params: RequestBody?): Observable<BaseResponse<AccountData>>

    @POST("/v1/gifts/demandList")
    fun getGiftDemandList(@Body params: RequestBody?): Observable<BaseResponse<GiftsData>>
}
