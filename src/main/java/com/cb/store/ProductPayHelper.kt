/*
 * Starts store purchases and checks how they ended. pay picks a route from the user type,
 * settle_style and type: it either builds a web Pay at once or creates a server order, and the
 * reply to that order decides the Pay. Each path ends in launchPayPayment or generatePayFailure on
 * the one shared payCallback, and these calls are skipped while payCallback is null. queryOrder
 * later verifies an order through one of three PaymentRepo calls chosen by type. Every pay also
 * resubmits pending Google purchases in the background.
 */
package com.cb.store

import activity.AppContextHolder
import activity.ToastUtil
import activity.UrlBuilder
import app.pay.PackageUtils
import com.cb.http.BaseResponse
import com.cb.http.repository.PaymentRepo
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.library.common.handler.ThreadPool
import com.net.httpworker.entity.PayOrderData
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.PaymentParam
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import net.ResponseObserver
import app.product.PayVerifyCallback as GoogleOrderSubscriber
import app.product.PayVerifyCallback as OrderQuerySubscriber
import app.product.PayVerifyRetryCallback as RepairOrderSubscriber
import app.product.PayVerifyCallback as WebOrderSubscriber
import session.UserSession

class ProductPayHelper {
    /**
     * Single listener on the singleton, so setting it replaces the previous one for every caller.
     * Results are dropped while it is null.
     */
    var payCallback: PayCallback? = null

    interface PayCallback {
        /**
         * Execute sub process payment
         *
         * @param pay pay
         */
        fun launchPayPayment(pay: Pay)

        /**
         * Generate payment failure
         */
        fun generatePayFailure()

        /**
         * Query order results
         *
         * @param isPaid Payment status
         * @param orderNo Order number
         */
        fun queryOrderResult(isPaid: Boolean, orderNo: String?)
    }

    /**
     * 支付商品
     *
     * @param pageLocation 页面来源
     * @param payment 支付方式
     * @param product 支付商品
     */
    fun pay(pageLocation: String?, payment: Payment, product: Product) {
        // Runs without waiting, so the Google resubmission goes on in the background alongside the
        // new order.
        ThreadPool.runInBackground {
            repairGoogle()
        }
        // User type 4 is forced onto settle_style 1 and type 1. It always goes through createOrder
        // and, on success, ends in the appPayType 1 branch.
        if (UserSession.getInstance().userType == 4) {
            payment.settle_style = 1
            payment.type = 1
            createOrder(pageLocation, payment, product)
            return
        }
        // settle_style 2 always needs a server order, whatever type says.
        if (payment.settle_style == 2) {
            createOrder(pageLocation, payment, product)
            return
        }
        when (payment.type) {
            1 -> {
                createOrder(pageLocation, payment, product)
            }
            // Type 2 skips order creation, so the Pay has no orderNo. It has only the web URL
            // built from settle_style, product id and page location, and a null pageLocation is
            // passed as the text "null".
            2 -> {
                val pay = Pay()
                val webPayUrl =
                    UrlBuilder.buildTransactionUrl(
                        payment.settle_style.toString(),
                        product.id.toString(),
                        pageLocation.toString()
                    )
                pay.apply {
                    appPayType = 4
                    action = product.id.toString()
                    callbackUrl = webPayUrl
                    location = pageLocation
                }
                payCallback?.launchPayPayment(pay)
            }
            else -> {
                payCallback?.generatePayFailure()
            }
        }
    }

    private fun createOrder(pageLocation: String?, payment: Payment, product: Product) {
        val eventValue = getPayEventValue()
        // Carries product id, settle_style and page location, plus attribution fields taken from
        // getPayEventValue.
        val productPayParam = PaymentParam(
            product.id,
            payment.settle_style,
            pageLocation,
            eventValue.order_source,
            eventValue.order_source_id,
            eventValue.anchor_id,
            eventValue.anchor_type,
            eventValue.story_id,
            eventValue.story_type,
            eventValue.story_group_id,
            eventValue.number_id,
            eventValue.pop_code,
            eventValue.pop_type,
            eventValue.video_id,
            eventValue.photo_id,
            eventValue.packages_show_v1
        )
        val subscriber: ResponseObserver<PayOrderData> =
            object : ResponseObserver<PayOrderData>(null) {
                public override fun handleResponse(response: BaseResponse<PayOrderData>?) {
                    // A null response, a failed status and null data all count as failure.
                    if (response == null || !response.isSuccess || response.data == null) {
                        payCallback?.generatePayFailure()
                        return
                    }
                    val orderData = response.data!!
                    val payType = payment.settle_style
                    val orderType = orderData.order_string
                    // Branches on the settle_style that was sent with the request, not on anything
                    // in the reply. For example, settle_style 6 gives appPayType 3 with the order
                    // number and order_string as payUrl.
                    when (payType) {
                        1 -> {
                            val pay = Pay()
                            pay.apply {
                                appPayType = 1
                                // The Google branch uses the reply's Google product id as action,
                                // together with the server order number.
                                action = orderData.product.google.toString()
                                orderNo = orderData.order_no
                            }
                            payCallback?.launchPayPayment(pay)
                        }
                        2 -> {
                            val pay = Pay()
                            val webPayUrl =
                                UrlBuilder.buildTransactionUrl(
                                    payType.toString(),
                                    orderData.product.id.toString(), pageLocation.toString()
                                )
                            pay.apply {
                                action = orderData.product.id.toString()
                                callbackUrl = webPayUrl
                                orderNo = orderData.order_no.toString()
                                // order_string from the reply becomes the payment URL.
                                payUrl = orderType.toString()
                            }
                            val paytmVersionName =
                                PackageUtils.getPaytmVersionName(AppContextHolder.context)
                            // If getPaytmVersionName returns null or empty, appPayType is 4; any
                            // non-empty version name gives 2.
                            val type =
                                if (paytmVersionName.isNullOrEmpty()) 4 else 2
                            pay.appPayType = type
                            payCallback?.launchPayPayment(pay)
                        }
                        // These styles are handled like the web route: callback URL and location,
                        // but no order number.
                        3, 4, 7 -> {
                            val pay = Pay()
                            val payUrl =
                                UrlBuilder.buildTransactionUrl(
                                    payType.toString(),
                                    orderData.product.id.toString(),
                                    pageLocation.toString()
                                )
                            pay.apply {
                                appPayType = 4
                                action = orderData.product.id.toString()
                                callbackUrl = payUrl
                                location = pageLocation
                            }
                            payCallback?.launchPayPayment(pay)
                        }
                        6 -> {
                            val pay = Pay()
                            pay.apply {
                                appPayType = 3
                                action = orderData.product.id.toString()
                                orderNo = orderData.order_no
                                payUrl = orderType.toString()
                            }
                            payCallback?.launchPayPayment(pay)
                        }
                        else -> payCallback?.generatePayFailure()
                    }
                }

                // Shows a toast and reports failure, the same outcome as a bad response.
                public override fun handleError(e: Throwable?) {
                    ToastUtil.getInstance().show(0, "order exception")
                    payCallback?.generatePayFailure()
                }
            }
        // Returns at once; the result arrives later through the observer built above.
        PaymentRepo.createOrder(productPayParam, subscriber)
    }

    /**
     * 查询订单状态
     *
     * @param type 支付类型
     * @param orderType 订单状态类型
     * @param orderNo 订单号
     * @param inapp inapp内容
     */
    fun queryOrder(type: Int, orderType: Int, orderNo: String, inapp: String) {
        // The type values match the appPayType codes set in createOrder. The three subscriber
        // names are aliases of PayVerifyCallback, and each gets orderType, this helper and
        // orderNo.
        when (type) {
            4 -> {
                PaymentRepo.fetchPayResult(null, orderNo, WebOrderSubscriber(orderType, this, orderNo))
            }
            2, 3 -> {
                PaymentRepo.queryOrder(
                    orderNo,
                    OrderQuerySubscriber(orderType, this, orderNo)
                )
            }
            // A Google order is verified by sending the inapp data together with the order number.
            1 -> {
                PaymentRepo.submitPayment(inapp, orderNo, GoogleOrderSubscriber(orderType, this, orderNo))
            }
            else -> {
                // An unknown type is reported as unpaid without any request.
                payCallback?.queryOrderResult(false, orderNo)
            }
        }
    }

    /**
     * 补单google
     */
    private fun repairGoogle() {
        // Each purchase that queryPurchases reports triggers its own submitPayment, with orderType
        // 0 passed to the retry callback.
        PayClient.getInstance().queryPurchases { orderNo: String, extra: String ->
            // 结果为0时重新提交google订单校验 (PayClient hands over purchased orders only)
            PaymentRepo.submitPayment(extra, orderNo, RepairOrderSubscriber(0, this, orderNo))
        }
    }

    companion object {
        /**
         * Created eagerly and shared, so every caller works with the same payCallback.
         */
        private val instance = ProductPayHelper()

        fun getInstance(): ProductPayHelper = instance
    }
}
