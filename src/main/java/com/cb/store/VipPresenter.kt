/*
 * Loads VIP product and payment lists for VipView and reports the page visit. Each fetch builds a
 * fresh RequestParams, applies LifecycleTransformers.forActivity(null) and subscribes an adapter
 * that passes the list to view. The popup and store fetches both end in onVipProductList, so the
 * view gets both through the same method.
 */
package com.cb.store

import valvato.LifecycleTransformers
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.repository.ProductRepo
import com.cb.http.repository.ReportRepo
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import app.product.VipProductCallback as PopupProductSubscriber
import app.product.ProductSubscriber
import app.product.VipListCallback as StoreProductSubscriber
import app.product.VipView
import callback.PaymentListCallback
import listener.ProductListCallback
import net.ResponseObserver
import request.RequestParams

class VipPresenter : BaseUIPresenter<VipView>() {
    /**
     * Nothing is loaded on start; callers trigger each fetch themselves.
     */
    override fun start() {}


    fun getVipProductListForPopup() {
        val callback: ProductListCallback = object : ProductListCallback {
            override fun onProductList(list: ArrayList<Product>?) {
                // view is null-checked, so a list that arrives after detach is dropped.
                view?.onVipProductList(list)
            }
        }
        val requestParams = RequestParams()
        ProductRepo.productService.getVipPopupProducts(
            requestParams.build()
        ).compose(
            LifecycleTransformers.forActivity(null)
        ).subscribe(
            PopupProductSubscriber(callback)
        )
    }

    fun getPayment() {
        val callback = object : PaymentListCallback {
            override fun onResult(list: ArrayList<Payment>?) {
                // The list may be null and is passed on to the view unchanged.
                view?.onPaymentList(list)
            }
        }
        val requestParams = RequestParams()
        ProductRepo.productService.getPaymentWays(requestParams.build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(ProductSubscriber(callback))
    }

    fun getVipProductListForStore() {
        val callback = object : ProductListCallback {
            override fun onProductList(plist: ArrayList<Product>?) {
                view?.onVipProductList(plist)
            }
        }
        val requestParams = RequestParams()
        ProductRepo.productService.getVipStoreProducts(
            requestParams.build()
        ).compose(
            LifecycleTransformers.forActivity(null)
        ).subscribe(
            StoreProductSubscriber(callback)
        )
    }

    /**
     * Sends the fixed location "vip_buy"; the outcome is ignored.
     */
    fun reportCallLocation() {
        ReportRepo.reportPageLocation(
            "vip_buy", ReportCallback()
        )
    }

    /**
     * Both handlers are empty, so the report never affects the UI, whether it succeeds or fails.
     */
    class ReportCallback : ResponseObserver<Any>(null) {
        override fun handleResponse(response: BaseResponse<Any>?) {}

        override fun handleError(e: Throwable?) {}
    }

    /**
     * Empty, so requests already in flight are not cancelled here; their results reach view only
     * if it is still set.
     */
    override fun onDetach() {
    }
}
