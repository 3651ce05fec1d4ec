/*
 * Requests product and popup data from ProductApi. Two methods fire requests whose results empty
 * observers ignore. getUnlimitedChatProductList ties its request to a Lifecycle and passes the
 * answer to the caller's observer.
 */
package com.cb.http.repository

import androidx.lifecycle.Lifecycle
import api.ProductApi
import com.cb.http.BaseResponse
import com.net.httpworker.entity.ProductData
import net.ApiClient
import net.ResponseObserver
import valvato.LifecycleBinder
import valvato.LifecycleTransformers
import request.RequestParams

/**
 * 功能说明 商品相关接口网络联网管理类
 */
object ProductRepo : LifecycleTransformers() {
    // 使用懒惰初始化，真实使用的时候会创建实例，耗时操作
    val productService: ProductApi by lazy {
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance!!.createService(ProductApi::class.java)
    }

    /**
     * Calls getDiamondPopupTimes with no parameters. The empty handlers drop both the response and
     * any error, so callers get nothing back.
     */
    fun fetchProductList(){
        val requestParams = RequestParams()
        productService.getDiamondPopupTimes(requestParams.build())
            .compose(forActivity(null))
            .subscribe(object :
                ResponseObserver<Any?>(null) {
                override fun handleError(e: Throwable?) {}
                override fun handleResponse(response: BaseResponse<Any?>?) {}
            })
    }

    /**
     * Follows the same pattern as fetchProductList, but calls getVipPopupTimes.
     */
    fun fetchProductDetail(){
        val requestParams = RequestParams()
        productService.getVipPopupTimes(requestParams.build())
            .compose(forActivity(null))
            .subscribe(object :
                ResponseObserver<Any?>(null) {
                override fun handleError(e: Throwable?) {}
                override fun handleResponse(response: BaseResponse<Any?>?) {}
            })
    }

    /**
     * Unlimited-chat card products of the 9007 dialog: the goods popup list of product_type 12
     * (the type number is inferred; 8/9/11/13 are the other goods popups).
     */
    fun getUnlimitedChatProductList(lifecycle: Lifecycle?, observer: ResponseObserver<ProductData>) {
        // The product type is fixed at 12 here, so callers cannot choose another goods popup list.
        productService.getGoodsPopupProducts(RequestParams().put(12, "product_type").build())
            .compose(LifecycleBinder(lifecycle))
            .subscribe(observer)
    }

}
