/*
 * Holds the lazily created GiftApi service for callers to use directly; the first access also
 * creates the shared ApiClient if it is absent.
 */
package com.cb.http.repository

import api.GiftApi
import net.ApiClient
import valvato.LifecycleTransformers

/**
 * 功能说明 礼物相关接口联网管理类
 */
object GiftRepo : LifecycleTransformers() {
    val giftService: GiftApi by lazy {
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance!!.createService(GiftApi::class.java)
    }

}
