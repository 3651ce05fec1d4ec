/*
 * Base for charge dialogs that start a purchase and react to its outcome as the single pay
 * callback held by ProductPayHelper. goRecharge and setLaunchPayPaymentListener both register this
 * dialog as that callback, and launchPayPayment then hands the Pay to PayClient. Success shows a
 * waiting message and queries the order, and queryOrderResult opens PayResultDialog; cancel and
 * failure show a toast instead. Subclasses supply payFinish and reportCallLocation, which these
 * outcomes call.
 */
package com.cb.storeui.base

import com.cb.base.dialog.BaseCenterDialog
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.store.ProductPayHelper
import com.cb.storeui.R
import com.cb.storeui.dialog.PayResultDialog
import com.cb.storeui.pay.PaymentActivity
import com.net.httpworker.entity.Product
import app.product.CountdownState
import session.UserSession
import activity.AppContextHolder
import activity.ToastUtil
import app.charge.ChargeDialogListener
import app.pay.CoinStoreView
import unnamed.DialogManager

abstract class BaseChargeDialog : BaseCenterDialog(), CoinStoreView, ProductPayHelper.PayCallback {
    var listener: ChargeDialogListener? = null

    override fun launchPayPayment(pay: Pay) {
        try {
            // Hides the shared loading dialog before the payment flow; any exception from hiding
            // is printed and ignored, so the payment still starts. Nothing starts if the dialog is
            // no longer attached to an activity.
            DialogManager.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        activity?.let {
            PayClient.getInstance().startPay(it, pay, this)
        }
    }

    fun goRecharge(source: String, product: Product): Boolean {
        ProductPayHelper.getInstance().payCallback = this
        val payments = CountdownState.paymentList
        if (payments.isNullOrEmpty()) {
            return false
        }
        // User type 4 pays directly with the first payment method and still returns false. Other
        // users get PaymentActivity with a copy of the list, flagged when the product type is 1 or
        // 4, and only that path returns true.
        if (UserSession.getInstance().userType == 4) {
            ProductPayHelper.getInstance().pay(source, payments[0], product)
        } else {
            val isM4DocumentPay = product.type == 1 || product.type == 4
            PaymentActivity.start(
                context,
                product,
                arrayListOf(*payments.toTypedArray()),
                1,
                isM4DocumentPay,
                source
            )
            return true
        }
        return false
    }

    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        DialogManager.hide()
        DialogManager.setMessage(R.string.payment_now_tip)
        DialogManager.show(activity)
        // orderNo and extra must both be non-null here. payFinish(true) runs right after the query
        // is sent, before queryOrderResult reports the outcome.
        ProductPayHelper.getInstance().queryOrder(payMethod, 1, orderNo!!, extra!!)
        payFinish(true)
    }

    override fun queryOrderResult(successful: Boolean, orderId: String?) {
        try {
            DialogManager.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Maps the result to 1 for success and 0 otherwise; orderId must be non-null.
        PayResultDialog().showResultDialog(context, if (successful) 1 else 0, orderId!!)
    }

    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        try {
            DialogManager.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.getInstance()
            .show(0, AppContextHolder.context.getString(R.string.str_on_pay_cancel, extra))
        reportCallLocation()
        payFinish(false)
    }

    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        try {
            DialogManager.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.getInstance()
            .show(0, AppContextHolder.context.getString(R.string.str_on_pay_fail, extra))
        reportCallLocation()
        payFinish(false)
    }

    override fun generatePayFailure() {
        try {
            DialogManager.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setChargeListener(listener: ChargeDialogListener?) {
        this.listener = listener
    }

    fun setLaunchPayPaymentListener() {
        ProductPayHelper.getInstance().payCallback = this
    }

    /**
     * Called with true on success and false on cancel or failure, but not from generatePayFailure.
     */
    abstract fun payFinish(successful: Boolean)

    abstract fun reportCallLocation()
}
