/*
 * Wraps the anchor list API for the home screen. The service is built lazily on the shared
 * ApiClient. fetchHome sends an empty parameter set to getNewSayHi, bound to a fragment, and
 * getAnchorListApi hands the same service out for other calls.
 */
package com.cb.http.repository

import androidx.fragment.app.Fragment
import api.AnchorListApi
import net.ApiClient
import net.ResponseObserver
import valvato.LifecycleTransformers
import request.RequestParams

/**
 * 功能说明 首页相关接口联网管理类
 */
object HomeRepo : LifecycleTransformers() {
    private val homeService: AnchorListApi by lazy {
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance!!.createService(AnchorListApi::class.java)
    }


    fun getAnchorListApi(): AnchorListApi = homeService

    fun fetchHome(fragment: Fragment?, responseStreamObserver: ResponseObserver<*>){
        val requestParams = RequestParams()
        homeService.getNewSayHi(requestParams.build())
            .compose(forFragment(fragment))
            .subscribe(responseStreamObserver)
    }

}
