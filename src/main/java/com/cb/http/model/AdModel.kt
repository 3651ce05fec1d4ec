/*
 * Sends two kinds of ad requests, a count-down report and a page's ad list, through a lazily
 * created AdApi service.
 */
package com.cb.http.model

import androidx.lifecycle.Lifecycle
import api.AdApi
import com.net.httpworker.entity.AdsViewData
import net.ApiClient
import net.RequestExecutor
import net.ResponseObserver
import request.RequestParams

class AdModel(val lifecycle: Lifecycle? = null) : RequestExecutor() {
    val service: AdApi by lazy {
        ApiClient.getInstance().createService(AdApi::class.java)
    }

    /**
     * Goes through subscribeWithLifecycle with no observer, so the caller gets neither the
     * addCoins answer nor its errors.
     */
    fun reportCountDown(countDown: Long) {
        val params = RequestParams()
        params.put(countDown, "count_down")
        val observable = service.addCoins(params.build())
        subscribeWithLifecycle(lifecycle, observable)
    }

    fun getAds(page_type: String, listener: ResponseObserver<AdsViewData>?) {
        val params = RequestParams()
        // page_type is sent as given, with no check here.
        params.put(page_type, "page_type")

        subscribeWithCallback(
            service.getAdView(params.build()),
            lifecycle, listener
        )
    }

}
