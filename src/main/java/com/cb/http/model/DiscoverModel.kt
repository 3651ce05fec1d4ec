/*
 * Asks the server whether a function id can be used, through a lazily created DiscoverApi.
 */
package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.DiscoverApi
import net.ApiClient
import net.RequestExecutor
import net.ResponseObserver
import request.RequestParams

/**
 * lifecycle has no default here and is a val, so it is fixed for the object's life.
 */
class DiscoverModel(
    val lifecycle: Lifecycle?,
) : RequestExecutor() {

    val discoverApi by lazy {
        ApiClient.getInstance().createService(DiscoverApi::class.java)
    }

    /**
     * 检测Function是否可用
     */
    fun loadFunction(function_id: Int, listener: ResponseObserver<Any>) {
        val params = RequestParams()
        params.put(function_id, "function_id")
        subscribeWithCallback(
            discoverApi.verifyFunctionEnable(params.build()),
            lifecycle, listener
        )
    }



}
