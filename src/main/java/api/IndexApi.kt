/*
 * Retrofit interface for home-screen data and assorted reports: gift icon, labels, languages,
 * broadcasts, sign-in config, message switches, and click and script-event reports. Most calls
 * POST an optional body. The labels call is a GET with an app_id query, and the fbtroas update
 * uses PUT. Several results are declared nullable Observables, so Kotlin callers must null-check
 * them before subscribing.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.BroadcastEntity
import com.net.httpworker.entity.DisturbEntity
import com.net.httpworker.entity.HomeLabelData
import com.net.httpworker.entity.LanguageEntity
import com.net.httpworker.entity.SignInConfig
import com.net.httpworker.entity.UPInfo
import com.net.httpworker.entity.common.MainGiftPackage
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface IndexApi {
    @POST("/v1/index/icon")
    fun getMainGiftIcon(@Body params: RequestBody?): Observable<BaseResponse<MainGiftPackage>>

    @GET("/v1/index/labels")
    fun getHomeLabels(@Query("app_id") appId: Int): Observable<BaseResponse<HomeLabelData>>?

    @POST("/v1/user/click_count")
    fun reportClickCount(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * The switch operation and the switch list both decode into DisturbEntity, so a response to an
     * update can be read with the list model.
     */
    @POST("/v1/message/switch/operation")
    fun updateDisturbSwitch(@Body params: RequestBody?): Observable<BaseResponse<DisturbEntity>>

    @POST("/v1/user/language/all")
    fun getAllLanguages(@Body params: RequestBody?): Observable<BaseResponse<LanguageEntity>>

    @POST("/v1/user/broadcast/list")
    fun getBroadcastList(@Body params: RequestBody?): Observable<BaseResponse<BroadcastEntity>>

    @POST("/v1/user/script/report_event")
    fun reportScriptEvent(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * This is the only PUT in this file. The HTTP verb comes from this annotation, so changing it
     * changes the method sent.
     */
    @PUT("/v1/user/fbtroas/update")
    fun updateFbTroas(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v1/index/show")
    fun getSignInConfig(@Body params: RequestBody?): Observable<BaseResponse<SignInConfig>>?

    @POST("/v1/index/up")
    fun getUpInfo(@Body params: RequestBody?): Observable<BaseResponse<UPInfo>>

    @POST("/v1/user/inform/create")
    fun createInform(@Body params: RequestBody?): Observable<BaseResponse<Any>>?

    @POST("/v1/message/switch/list")
    fun getDisturbSwitchList(@Body params: RequestBody?): Observable<BaseResponse<DisturbEntity>>
}
