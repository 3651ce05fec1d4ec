package com.cb.http.repository

import android.app.Activity
import api.PaymentApi
import com.cb.http.BaseResponse
import com.net.httpworker.entity.PayResult
import schedulers.DefaultTransformer
import net.ApiClient
import net.ResponseObserver
import valvato.LifecycleTransformers
import request.RequestParams

/**
 * 功能说明 订单支付订单查询接口联网管理类
 */
object PaymentRepo : LifecycleTransformers() {
    private val paymentService: PaymentApi by lazy {
        if (ApiClient.instance == null) {
            ApiClient.instance = ApiClient()
        }
        ApiClient.instance!!.createService(PaymentApi::class.java)
    }

    fun submitPayment(data: String, orderNo: String, responseStreamObserver: ResponseObserver<Any>){
        val requestParams = RequestParams()
        requestParams.put(data, "data")
        requestParams.put(orderNo, "order_no")
        // The data and order_no values are sent together. forActivity is given null here, not an
        // activity from the caller.
        paymentService.queryGooglePayment(requestParams.build())
            .compose(forActivity(null))
            .subscribe(responseStreamObserver)
    }

    fun fetchPayResult(mActivity: Activity?, orderNo: String?, responseStreamObserver: ResponseObserver<PayResult>) {
        val requestParams = RequestParams()
        // orderNo may be null and is passed to put unchanged.
        requestParams.put(orderNo, "order_no")
        val observable = paymentService.queryPayment(requestParams.build())
        // With no activity, DefaultTransformer is used instead of forActivity, so callers without
        // an activity can still query the payment result.
        val transformer =
            if (mActivity == null) DefaultTransformer<BaseResponse<PayResult>>() else forActivity(
                mActivity
            )
        observable.compose(transformer).subscribe(responseStreamObserver)
    }

}
