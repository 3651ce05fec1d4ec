/*
 * Tells the server that a call has ended through CallApi.stopCall and gives nothing back to the
 * caller.
 */
package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.CallApi
import net.ApiClient
import net.RequestExecutor
import request.RequestParams

class CallModel(var lifecycle: Lifecycle? = null) : RequestExecutor() {

    val callService by lazy {
        ApiClient.getInstance().createService(CallApi::class.java)
    }

    /**
     * 通知服务器用户已挂断
     */
    fun endCall(channelName: String?, reason: String, complete: Boolean) {
        // channel_name may be null. complete and close_reason are sent as given. With a null
        // observer, a failed report is not passed to the caller.
        val params = RequestParams()
        params.put(channelName, "channel_name")
        params.put(complete, "complete")
        params.put(reason, "close_reason")
        subscribeWithCallback(
            callService.stopCall(params.build()),
            lifecycle,
            null
        )
    }

}
