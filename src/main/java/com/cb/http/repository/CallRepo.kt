package com.cb.http.repository

import androidx.lifecycle.Lifecycle
import api.CallApi
import android.app.Activity
import com.cb.http.BaseResponse
import com.net.httpworker.entity.CallPriceData
import com.net.httpworker.entity.DeductionData
import com.net.httpworker.entity.VideoChatEvaluate
import io.reactivex.Observable
import net.ApiClient
import net.ResponseObserver
import valvato.LifecycleBinder
import valvato.LifecycleTransformers
import request.RequestParams

/**
 * 功能说明 通话相关接口联网管理类
 */
object CallRepo : LifecycleTransformers() {
    /**
     * Built on first use. Creates the shared ApiClient only when ApiClient.instance is still null,
     * then reuses it for this service.
     */
    private val callService: CallApi by lazy {
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance!!.createService(CallApi::class.java)
    }

    fun fetchCallPrice(
        anchorIdentifier: Int,
        lifecycle: Lifecycle?,
        responseStreamObserver: ResponseObserver<CallPriceData>
    ) {
        val requestParams = RequestParams()
        requestParams.put(anchorIdentifier, "anchor_id")
        // The caller's lifecycle, which may be null, goes to LifecycleBinder before the observer
        // subscribes.
        callService.getCallPriceConfig(requestParams.build())
            .compose(LifecycleBinder(lifecycle))
            .subscribe(responseStreamObserver)
    }


    /**
     * Rating tags of the settlement screen (praise and bad comments).
     */
    fun getCallEvaluateList(activity: Activity?, observer: ResponseObserver<VideoChatEvaluate?>) {
        callService.getVideoChatEvaluateConfig(RequestParams().build())
            .compose(forActivity<BaseResponse<VideoChatEvaluate>>(activity))
            .subscribe(observer)
    }

    /**
     * What the call on channel cost and the balance left.
     */
    fun getVideoChatDeduction(activity: Activity?, channel: String, observer: ResponseObserver<DeductionData?>) {
        val requestParams = RequestParams()
        requestParams.put(channel, "channel")
        callService.getDeductionData(requestParams.build())
            .compose(forActivity<BaseResponse<DeductionData>>(activity))
            .subscribe(observer)
    }

    /**
     * Submits the user's rating of the anchor after a call: ids are the chosen tag ids joined by
     * commas, type the rating (like or dislike list).
     */
    fun setVideoChatAnchorMark(anchorId: Int?, channel: String?, ids: String?, type: Int): Observable<BaseResponse<Any>> {
        val requestParams = RequestParams()
        requestParams.put(anchorId, "anchor_id")
        requestParams.put(channel, "channel")
        requestParams.put(ids, "ids")
        requestParams.put(type, "type")
        return callService.submitCallMark(requestParams.build())
    }
}
