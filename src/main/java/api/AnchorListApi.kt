/*
 * Retrofit interface for anchor listings, rankings, language lists and say-hi actions. Most calls
 * POST a prebuilt RequestBody. The language list is a GET whose single app_id value is appended to
 * the URL as a query parameter. Several return types are nullable Observables, so Kotlin callers
 * must null-check them before subscribing.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.ConstellationUserList
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.RankData
import com.net.httpworker.entity.SayHiData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AnchorListApi {
    /**
     * The income ranking and the recharge list both decode into RankData, so both are read with
     * the same model.
     */
    @POST("/v1/anchor/list/income_ranking")
    fun getIncomeRanking(@Body params: RequestBody?): Observable<BaseResponse<RankData>>

    @POST("/v1/anchor/index_recommend/v2")
    fun getRecommendAnchors(@Body params: RequestBody?): Observable<BaseResponse<SayHiData>>?

    @GET("/v1/index/languages")
    fun getLanguageList(@Query("app_id") appId: Int): Observable<BaseResponse<CountryData>>?

    @POST("/v1/user/recharge/list")
    fun getRechargeList(@Body params: RequestBody?): Observable<BaseResponse<RankData>>

    /**
     * The v3, v4 and list_card/v1 paths all decode into AnchorListData, so one parser serves every
     * list variant.
     */
    @POST("/v1/anchor/list/v3")
    fun getAnchorList(@Body params: RequestBody?): Observable<BaseResponse<AnchorListData>>?

    @POST("/v1/anchor/index/new_say_hi")
    fun getNewSayHi(@Body params: RequestBody?): Observable<BaseResponse<SayHiData>>

    /**
     * This is the only call here whose body is non-nullable, so callers must always build params.
     */
    @POST("/v1/anchor/index/say_hi_do")
    fun sayHiDo(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("/v1/anchor/list/v4")
    fun getAnchorListV4(@Body params: RequestBody?): Observable<BaseResponse<AnchorListData>>?

    @POST("/v1/constellation/start_constellation_list")
    fun getConstellationUsers(@Body params: RequestBody?): Observable<BaseResponse<ConstellationUserList>>?

    @POST("/v1/anchor/list_card/v1")
    fun getAnchorCardList(@Body params: RequestBody?): Observable<BaseResponse<AnchorListData>>?
}
