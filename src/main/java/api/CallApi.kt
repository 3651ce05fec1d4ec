/*
 * Retrofit interface for the video-call lifecycle: invite, accept, refuse, cancel, start, stop and
 * close. It also covers pricing, income deductions, matching info, location and rating reports.
 * Every call POSTs an optional body except getCallState, which is a GET keyed by the channel_name
 * query. Each call returns its own Observable, and any ordering of lifecycle calls is left to
 * callers.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.CallBaseInfo
import com.net.httpworker.entity.CallPriceData
import com.net.httpworker.entity.CallState
import com.net.httpworker.entity.DeductionData
import com.net.httpworker.entity.MatchingInfoData
import com.net.httpworker.entity.VideoChatEvaluate
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CallApi {
    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     * Paths that start with / replace that path from the host root, so the two styles differ
     * whenever the base URL has a path segment.
     */
    @POST("v2/call/close")
    fun closeCall(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    @POST("v2/call/stop")
    fun stopCall(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    @GET("/v2/call/check")
    fun getCallState(@Query("channel_name") channelName: String): Observable<BaseResponse<CallState>>

    @POST("v2/call/accept")
    fun acceptCall(@Body params: RequestBody?): Observable<BaseResponse<CallBaseInfo>>

    @POST("v2/call/price_config")
    fun getCallPriceConfig(@Body params: RequestBody?): Observable<BaseResponse<CallPriceData>>

    @POST("v2/call/invited")
    fun inviteCall(@Body params: RequestBody?): Observable<BaseResponse<CallBaseInfo>>

    @POST("v2/call/refused")
    fun refuseCall(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    @POST("v2/call/cancel")
    fun cancelCall(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * The rating endpoint lives under /v1/profile, not the call paths. Its options are fetched
     * separately by getVideoChatEvaluateConfig.
     */
    @POST("/v1/profile/mark/v3")
    fun submitCallMark(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v2/call/start")
    fun startCall(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    @POST("v2/call/point")
    fun reportCallPoint(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    @POST("/v1/user/report_call_location")
    fun reportCallLocation(@Body params: RequestBody?): Observable<BaseResponse<Any>>

    @POST("v2/call/matching/info")
    fun getMatchingInfo(@Body params: RequestBody?): Observable<BaseResponse<MatchingInfoData>>?

    @POST("/v1/profile/mark/config")
    fun getVideoChatEvaluateConfig(@Body params: RequestBody?): Observable<BaseResponse<VideoChatEvaluate>>

    @POST("/v2/call/income")
    fun getDeductionData(@Body params: RequestBody?): Observable<BaseResponse<DeductionData>>
}
