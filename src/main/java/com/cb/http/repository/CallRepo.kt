package com.cb.http.repository

import androidx.lifecycle.Lifecycle
import api.CallApi
import com.net.httpworker.entity.CallPriceData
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

}
