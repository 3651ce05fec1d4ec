/*
 * Serves store requests from other modules by building a dialog, wrapping the caller's
 * IStoreCallback in a listener that relays the dialog's events, and showing it. Dialogs that
 * depend on a product read shared state in CountdownState, either by scanning the first-charge
 * product list for a sign or by checking a single cached product. They show nothing when that
 * product is missing, and most skip user type 4. The getters expose the same CountdownState
 * fields, and clearNewPkgProduct and delete reset them. isInPayment looks only at the activity
 * stack.
 */
package com.cb.storeui.serviceImpl

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.dialog.BaseNewDialog
import com.cb.http.repository.ProductRepo
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.store.IStoreCallback
import com.cb.router.service.store.IStoreService
import com.cb.storeui.card.PaymentCardDialog
import com.cb.storeui.dialog.CoinChargeDialog
import com.cb.storeui.dialog.CoinWillingnessDialog
import com.cb.storeui.dialog.FirstChargeDialog
import com.cb.storeui.dialog.InsufficientBalanceDialog
import com.cb.storeui.dialog.PayInsufficientDialog
import com.cb.storeui.dialog.VipChargeWillingnessDialog
import com.cb.storeui.dialog.VipPurchasePopup
import com.cb.storeui.dialog.VipWillingnessDialog
import com.cb.pay.WebviewPayActivity
import com.cb.storeui.pay.PaymentActivity
import com.net.httpworker.entity.Product
import activity.ActivityStack
import valvato.LifecycleTransformers
import app.product.CountdownState
import app.product.DiamondsBalanceCallback as ProductListener
import app.route.RouterHelper
import session.UserSession
import request.RequestParams
import java.util.Objects

/**
 * Registered under the router path "/store/service", so callers obtain it by that path as an
 * IStoreService; it holds no fields of its own, and all product data comes from CountdownState.
 */
@Route(path = "/store/service")
class StoreServiceImpl : IStoreService {

    override fun init(context: Context?) {

    }

    /**
     * True while any PaymentActivity or WebviewPayActivity is anywhere on the activity stack, not
     * only when one is on top; an empty stack gives false.
     */
    override fun isInPayment(): Boolean {
        val activities = ActivityStack.instance.activities
        activities.forEach {
            if (it is PaymentActivity || it is WebviewPayActivity) {
                return true
            }
        }
        return false
    }

    /**
     * Nulls the cached new-user product at once, then requests new-user products again. The
     * response goes to a DiamondsBalanceCallback built with null, so getNewPackProduct returns
     * null until CountdownState.newUserProduct is written again.
     */
    override fun clearNewPkgProduct() {
        CountdownState.newUserProduct = null
        val productListener = ProductListener(null)
        ProductRepo.productService.getNewUserProducts(RequestParams().build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(productListener)

    }

    override fun showInsufficientBalanceDialog(
        context: Context,
        isShowAd: Boolean,
        callback: IStoreCallback?
    ) {
        RouterHelper.getInstance()
        val dialog = InsufficientBalanceDialog().apply {
            this.setChargeListener(InsufficientBalanceListener(callback))
        }
        // The flag reaches the dialog in a Bundle under the key "isShowAd", so that key must match
        // what the dialog reads.
        dialog.showDialog(context, Bundle().apply { putBoolean("isShowAd", isShowAd) })
    }

    override fun showFirstChargeVipDialog(
        context: Context,
        sourceType: Int,
        callback: IStoreCallback?
    ) {
        // The source label is the provider's mapping of sourceType with a "vip_" prefix; the coin
        // and diamond dialogs use "coin_" and "diamond_" instead.
        val source = "vip_${StoreServiceProvider.getSourceFromInt(sourceType)}"
        RouterHelper.getInstance()
        val listener = FirstChargeVipListener(callback)
        val productList = CountdownState.firstChargeProductList
        // A null or empty list ends the call before the user type is checked, so no dialog
        // appears.
        if (productList.isNullOrEmpty()) {
            return
        }
        var firstChargeProduct: Product? = null
        // Picks the first product whose sign is "2". Objects.equals accepts a null sign, which
        // never matches. For signs "1", "2", "2", the second product is chosen.
        productList?.let {
            for (product in it) {
                if (Objects.equals(product.sign, "2")) {
                    firstChargeProduct = product
                    break
                }
            }
        }

        // User type 4 gets no dialog; any other type sees VipWillingnessDialog only when a
        // sign-"2" product was found.
        when (UserSession.getInstance().userType) {
            4 -> {

            }
            else -> {
                if (firstChargeProduct != null) {
                    val dialog = VipWillingnessDialog().apply {
                        this.setChargeListener(listener)
                    }
                    dialog.showPopupWindow(context, source, firstChargeProduct!!)
                }
            }
        }

    }

    override fun showVipWillingDialog(context: Context, sourceType: Int, callback: IStoreCallback?) {
        val source = "vip_${StoreServiceProvider.getSourceFromInt(sourceType)}"
        RouterHelper.getInstance()
        val listener = VipWillingnessListener(callback)
        // Only the presence of the cached product is checked; the dialog itself receives just the
        // context and source, not the product.
        val vipProduct: Product? = CountdownState.vipWillnessProduct
        when (UserSession.getInstance().userType) {
            4 -> {

            }
            else -> {
                if (vipProduct != null) {
                    val dialog = VipChargeWillingnessDialog().apply {
                        this.setChargeListener(listener)
                    }
                    dialog.showPopupWindow(context, source)
                }

            }
        }
    }

    override fun showNewUserDialog(context: Context, sourceType: Int, callback: IStoreCallback?) {
        val source = "vip_${StoreServiceProvider.getSourceFromInt(sourceType)}"
        RouterHelper.getInstance()
        val listener = NewUserDialogListener(callback)
        val productList = CountdownState.firstChargeProductList
        // There is no empty-list return or user-type check here. A null list, or one with no
        // product whose sign is "1", leaves productVip null, and nothing is shown.
        var productVip: Product? = null
        productList?.let {
            for (product in it) {
                if (Objects.equals(product.sign, "1")) {
                    productVip = product
                    break
                }
            }
        }
        productVip?.let {
            val dialog = FirstChargeDialog().apply {
                this.setChargeListener(listener)
            }
            dialog.showPopupWindow(context, source, productVip!!)
        }
    }

    override fun showCoinChargeDialog(
        context: Context,
        sourceType: Int,
        callback: IStoreCallback?
    ) {
        val source = "coin_${StoreServiceProvider.getSourceFromInt(sourceType)}"
        RouterHelper.getInstance()
        val listener = CoinChargeListener(callback)
        val dialog = CoinChargeDialog().apply {
            this.setChargeListener(listener)
            // The listener is set before showPopupWindow, so taps made as soon as the popup
            // appears already reach the callback. This dialog has no product or user-type check.
            this.showPopupWindow(context, source)
        }
    }


    override fun showVipChargeDialog(
        context: Context,
        sourceType: Int,
        callback: IStoreCallback?
    ) {
        val source = "vip_${StoreServiceProvider.getSourceFromInt(sourceType)}"
        RouterHelper.getInstance()
        val listener = VipPurchaseListener(callback)
        val dialog = VipPurchasePopup().apply {
            // VipPurchasePopup takes its listener through the mListener field rather than
            // setChargeListener, and the field is assigned before showing for the same reason.
            this.mListener = listener
            this.showPopupWindow(context, 1, source)
        }
    }


    override fun showDiamondWillingDialog(
        context: Context,
        sourceType: Int,
        callback: IStoreCallback?
    ) {
        val source = "diamond_${StoreServiceProvider.getSourceFromInt(sourceType)}"
        RouterHelper.getInstance()
        val listener = CoinWillingnessListener(callback)
        // Gated like showVipWillingDialog, but on the cached coin product, with a "diamond_"
        // source and CoinWillingnessListener.
        val willingnessCoinProduct: Product? = CountdownState.coinWillnessProduct
        when (UserSession.getInstance().userType) {
            4 -> {

            }
            else -> {
                if (willingnessCoinProduct != null) {
                    val dialog = CoinWillingnessDialog().apply {
                        this.setChargeListener(listener)
                    }
                    dialog.showPopupWindow(context, source)
                }

            }
        }
    }

    /**
     * The getters return whatever CountdownState holds at the moment of the call; nothing is
     * cached in this class.
     */
    override fun getNewPackProduct(): Product? {
        return CountdownState.newUserProduct
    }

    override fun getFirstChargeProduct(): Product? {
        // This is a separate field from firstChargeProductList, which the show methods scan by
        // sign.
        return CountdownState.firstChargeProduct
    }

    override fun getWillingnessCoin(): Product? {
        return CountdownState.coinWillnessProduct
    }

    override fun getWillingnessVip(): Product? {
        return CountdownState.vipWillnessProduct
    }

    override fun getFirstChargeProductList(): List<Product>? {
        return CountdownState.firstChargeProductList
    }

    override fun showPayInsufficientDialog(context: Context, code: String) {
        RouterHelper.getInstance()
        val dialog: BaseNewDialog = PayInsufficientDialog()
        // The code string reaches the dialog in a Bundle under the key "code".
        dialog.showDialog(context, Bundle().apply { putString("code", code) })
    }

    override fun showLeaveDialog(context: Context) {

    }

    override fun showPurchaseRecord(context: Context) {

    }

    override fun showCardPaymentDialog(context: Context) {
        RouterHelper.getInstance()
        val dialog = PaymentCardDialog()
        // Shown with a null argument Bundle.
        dialog.showDialog(context,null)
    }

    /**
     * Nulls the four single cached products and stops the countdown timer. firstChargeProductList
     * is not cleared, so getFirstChargeProductList and the sign scans still see the old list
     * afterwards.
     */
    override fun delete() {
        CountdownState.newUserProduct = null
        CountdownState.firstChargeProduct = null
        CountdownState.coinWillnessProduct = null
        CountdownState.vipWillnessProduct = null
        CountdownState.stopTimer()
        CountdownState.stopTimer()
        CountdownState.stopTimer()
        CountdownState.stopTimer()
        CountdownState.stopTimer()
    }
}
