/*
 * Sends reports to the server: the page location through CallApi, and the ad id, script events and
 * click scenes through IndexApi. Each method builds its RequestParams, composes
 * SchedulerTransformer and subscribes. Only reportPageLocation hands the answer to a caller's
 * observer; the other methods discard it.
 */
package com.cb.http.repository

import api.CallApi
import api.IndexApi
import com.cb.http.BaseResponse
import valvato.SchedulerTransformer
import net.ApiClient
import net.ResponseObserver
import valvato.IgnoringResponseObserver
import valvato.LifecycleTransformers
import request.RequestParams

/**
 * 功能说明 上报相关接口联网管理类
 */
object ReportRepo : LifecycleTransformers(){
    private val commonService: IndexApi by lazy {
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance!!.createService(IndexApi::class.java)
    }
    /**
     * Its own CallApi service, built from the shared ApiClient in the same way as commonService.
     */
    private val callService: CallApi by lazy {
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance!!
            .createService(CallApi::class.java)
    }
    fun reportPageLocation(
        pageLocation: String,
        responseStreamObserver: ResponseObserver<Any>
    ){
        val requestParams = RequestParams()
        requestParams.put(pageLocation,"page_location")
        callService.reportCallLocation(requestParams.build())
            .compose(SchedulerTransformer())
            .subscribe(responseStreamObserver)
    }
    fun reportTroasId(i: Int) {
        val param = RequestParams()
        param.put(i, "fb_troas_id")
        // The state is always sent as 200, with the id under fb_troas_id.
        param.put(200, "state")
        commonService.updateFbTroas(param.build())
            .compose(SchedulerTransformer())
            .subscribe(object : ResponseObserver<Any?>(null) {
                override fun handleError(e: Throwable?) {}

                override fun handleResponse(response: BaseResponse<Any?>?) {}
            })
    }
    fun reportEvent(i: Int, event: String) {
        val param = RequestParams()
        param.put(event, "event")
        // -1 means there is no like value: reportEvent(-1, "x") sends only event, while
        // reportEvent(1, "x") also sends be_like=1.
        if (i != -1) {
            param.put(i, "be_like")
        }
        commonService.reportScriptEvent(param.build())
            .compose(SchedulerTransformer())
            .subscribe(IgnoringResponseObserver())
    }

    fun reportScenes(scenes: String) {
        val param = RequestParams()
        // The scene string goes out under the page_type key.
        param.put(scenes, "page_type")
        commonService.reportClickCount(param.build())
            .compose(SchedulerTransformer())
            .subscribe(object : ResponseObserver<Any?>(null) {
                override fun handleError(e: Throwable?) {}

                override fun handleResponse(response: BaseResponse<Any?>?) {
                }
            })
    }
}
