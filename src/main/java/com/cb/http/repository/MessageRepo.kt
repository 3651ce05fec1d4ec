package com.cb.http.repository

import android.support.v4.media.b_2
import api.MessageApi
import net.ApiClient
import net.ResponseObserver
import valvato.LifecycleTransformers
import request.RequestParams

/**
 * 功能说明 消息相关接口联网管理类
 */
object MessageRepo : LifecycleTransformers() {
    private val messageService: MessageApi by lazy {
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        // Built on first use from the shared ApiClient instance.
        ApiClient.instance!!.createService(MessageApi::class.java)
    }

    fun sendMessage(message: String, responseStreamObserver: ResponseObserver<Any>){
        val requestParams = RequestParams()
        requestParams.put(message, "payload")
        // If sendMessage returns null, the safe calls skip subscribing, so the observer gets no
        // callback at all.
        messageService.sendMessage(requestParams.build())?.let { b_2.d(it) }
            ?.subscribe(responseStreamObserver)
    }
}
