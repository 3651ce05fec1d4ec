/*
 * Sends the payment requests. Each method fills a RequestParams, calls one PaymentApi method on
 * the lazily built service, composes a transformer and subscribes the caller's observer. No state
 * is kept besides the service, so the methods can be called in any order and on their own.
 */
package com.cb.http.repository

import android.app.Activity
import api.PaymentApi
import com.cb.http.BaseResponse
import com.net.httpworker.entity.PayOrderData
import com.net.httpworker.entity.PayResult
import com.net.httpworker.entity.PaymentParam
import valvato.DefaultSchedulerTransformer as DefaultTransformer
import net.ApiClient
import net.ResponseObserver
import valvato.LifecycleTransformers
import request.RequestParams

/**
 * 功能说明 订单支付订单查询接口联网管理类
 */
object PaymentRepo : LifecycleTransformers() {
    /**
     * The first access creates the shared ApiClient when none exists and then builds the service
     * from it; later reads reuse the same instance.
     */
    private val paymentService: PaymentApi by lazy {
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance!!.createService(PaymentApi::class.java)
    }

    /**
     * Sends data and order_no to queryGooglePayment, composed with forActivity(null) because this
     * method takes no Activity.
     */
    fun submitPayment(data: String, orderNo: String, responseStreamObserver: ResponseObserver<*>){
        val requestParams = RequestParams()
        requestParams.put(data, "data")
        requestParams.put(orderNo, "order_no")
        paymentService.queryGooglePayment(requestParams.build())
            .compose(forActivity(null))
            .subscribe(responseStreamObserver)
    }

    fun fetchPayResult(mActivity: Activity?, orderNo: String?, responseStreamObserver: ResponseObserver<*>) {
        val requestParams = RequestParams()
        requestParams.put(orderNo, "order_no")
        val observable = paymentService.queryPayment(requestParams.build())
        // With no Activity the plain DefaultSchedulerTransformer is used; with one, forActivity
        // binds the request to it. For example, fetchPayResult(null, "A1", o) takes the first
        // branch.
        val transformer =
            if (mActivity == null) DefaultTransformer<BaseResponse<PayResult>>() else forActivity(
                mActivity
            )
        observable.compose(transformer).subscribe(responseStreamObserver)
    }

    /**
     * Places an order for the product and settle style in param, with the page and pay event
     * fields it carries.
     */
    fun createOrder(param: PaymentParam, responseStreamObserver: ResponseObserver<PayOrderData>) {
        // Chained put calls build one parameter set from every PaymentParam field. packages_show
        // is turned into a string, and a null value stays null through the safe call.
        val requestParams = RequestParams()
            .put(param.id, "id")
            .put(param.payment, "payment")
            .put(param.page_location, "page_location")
            .put(param.source, "source")
            .put(param.source_id, "source_id")
            .put(param.anchor_id, "anchor_id")
            .put(param.anchor_type, "anchor_type")
            .put(param.story_id, "story_id")
            .put(param.story_type, "story_type")
            .put(param.story_group_id, "story_group_id")
            .put(param.number_id, "number_id")
            .put(param.pop_code, "pop_code")
            .put(param.pop_type, "pop_type")
            .put(param.video_id, "video_id")
            .put(param.photo_id, "photo_id")
            .put(param.packages_show?.toString(), "packages_show")
        paymentService.createPayment(requestParams.build())
            .compose(forActivity(null))
            .subscribe(responseStreamObserver)
    }

    /**
     * Asks the server for the state of a Paytm app or SDK order.
     */
    fun queryOrder(orderNo: String, responseStreamObserver: ResponseObserver<*>) {
        val requestParams = RequestParams()
        requestParams.put(orderNo, "order_no")
        paymentService.queryPaytmPayment(requestParams.build())
            .compose(forActivity(null))
            .subscribe(responseStreamObserver)
    }

}
