/*
 * Fetches the user's RTM token. The lazily built RtmTokenApi service is called with an empty
 * parameter set, the observable passes through b_2.d, and the caller's observer receives the
 * result.
 */
package com.cb.http.repository

import com.net.httpworker.entity.RtmcToken
import request.RequestParams
import net.ResponseObserver
import android.support.v4.media.b_2
import api.RtmTokenApi
import net.ApiClient
import valvato.LifecycleTransformers

/**
 * 功能说明 RTM相关接口联网管理类
 */
object RtmRepo : LifecycleTransformers() {
    private val rtmService: RtmTokenApi by lazy {
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance!!.createService(RtmTokenApi::class.java)
    }

    /** The RTM login token of the user (/v1/token/rtm). */
    fun getRtmToken(observer: ResponseObserver<RtmcToken>) {
        b_2.d(rtmService.getRtmToken(RequestParams().build())).subscribe(observer)
    }
}
