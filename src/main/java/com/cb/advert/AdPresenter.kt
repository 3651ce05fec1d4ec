/*
 * Fetches an ad view configuration for a given type and publishes it through LiveData, and reports
 * that an ad was viewed. getAdViewConfig posts only non-null response data and ignores errors.
 * lookAd sends the report and then refreshes the configuration whether the report succeeds or
 * fails.
 */
package com.cb.advert

import androidx.lifecycle.MutableLiveData

import com.cb.base.framework.BaseNoUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.AdModel
import com.net.httpworker.entity.ad.ViewConfig

import net.ResponseObserver
import request.RequestParams

class AdPresenter : BaseNoUIPresenter() {

    /**
     * The model is created on the first request and bound to this presenter's lifecycle, which is
     * passed again with each subscription.
     */
    private val model: AdModel by lazy {
        AdModel(
            lifecycle
        )
    }

    private val _viewConfigData by lazy { MutableLiveData<ViewConfig>() }

    /**
     * Reading _viewConfigData here forces the lazy value during construction, so this field and
     * the private one are the same object.
     */
    val mViewConfigData: MutableLiveData<ViewConfig> = _viewConfigData

    fun getAdViewConfig(type: String) {
        val callback = object : ResponseObserver<ViewConfig>(null) {
            override fun handleResponse(response: BaseResponse<ViewConfig>?) {
                if (response?.data != null) {
                    // LiveData.setValue must run on the main thread.
                    _viewConfigData.value = response!!.data
                }
            }

            override fun handleError(e: Throwable?) {

            }
        }
        val params = RequestParams()
        params.put(type, "type")
        model.subscribeWithCallback(
            model.service.getViewConfig(params.build()),
            model.lifecycle,
            callback
        )
    }


    fun lookAd(type: String) {
        val callback = object : ResponseObserver<Any>(null) {
            override fun handleResponse(response: BaseResponse<Any>?) {
                getAdViewConfig(type)
            }

            override fun handleError(e: Throwable?) {
                getAdViewConfig(type)
            }
        }
        val params = RequestParams()
        params.put(type, "type")
        model.subscribeWithCallback(
            model.service.reportAd(params.build()),
            model.lifecycle,
            callback
        )
    }

    override fun onDetach() {

    }

    override fun start() {

    }
}
