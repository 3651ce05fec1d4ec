/*
 * Lists VIP products in a three-column grid and runs the purchase flow for the selected one. The
 * presenter delivers products and payment methods, and ProductPayHelper and PayClient report order
 * and payment results through the CoinStoreView and PayCallback overrides. Most callbacks first
 * clear the shared DialogManager loading dialog that initData opens. The pay button needs a loaded
 * payment list and a selected product, and then either pays at once or opens PaymentActivity. A
 * successful payment reopens the dialog while the order is queried, and the query result is shown
 * in a PayResultDialog.
 */
package com.cb.storeui.vip

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.cb.base.basics.BaseActivity
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.store.ProductPayHelper
import com.cb.store.VipPresenter
import com.cb.storeui.R
import com.cb.storeui.adapter.NormalVipAdapter
import com.cb.storeui.databinding.ActivityVipPurchageBinding
import com.cb.storeui.dialog.LeavePayDialog
import com.cb.storeui.dialog.PayResultDialog
import com.cb.storeui.pay.PaymentActivity
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import app.product.VipView as PageTimeTracker
import util.LocaleUtils
import session.UserSession
import app.pay.CoinStoreView
import unnamed.DialogManager
import analytics2.AnalyticsTracker
import app.route.RouterHelper
import activity.ToastUtil
import activity.UrlBuilder
import kotlin.jvm.JvmField

@Route(path = "/store/vip/activity")
class VipPurchaseActivity : BaseActivity<VipPresenter, PageTimeTracker>(), CoinStoreView,
    ProductPayHelper.PayCallback, PageTimeTracker {
    /**
     * Null when initViewBinding gets no view, so every access goes through safe calls.
     */
    var viewBinding: ActivityVipPurchageBinding? = null
    private var mAdapter: NormalVipAdapter? = null
    /**
     * Stays null until onPaymentList gets a non-empty list; a later null or empty delivery keeps
     * the earlier list.
     */
    private var payMentList: ArrayList<Payment>? = null

    /**
     * Filled from the intent's "source" extra by the autowire call in initView, then passed on to
     * the payment flow.
     */
    @JvmField
    @Autowired
    var source: String? = null


    override fun createPresenter(): VipPresenter? {
        return initPresenter(VipPresenter::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_vip_purchage
    }

    /**
     * Left empty because initView sets up the status bar with ImmersionBar.
     */
    override fun setImmersionStatusBar() {}

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        viewBinding = if (view != null) ActivityVipPurchageBinding.bind(view) else null
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(LocaleUtils.isLightMode()).init()
        // Inject the @Autowired fields through the router's autowired service
        RouterHelper.getInstance()
        // Autowiring runs before the first event is tracked and before any click handler can read
        // source.
        val autowiredService =
            RouterHelper.getInstance().build("/arouter/service/autowired").navigation() as AutowiredService?
        autowiredService?.autowire(this)
        // mAdapter is still null at this point, so this event carries no item name or price.
        trackPayEvent("page_store")
        mAdapter = NormalVipAdapter(this)
        viewBinding?.vipRecycler?.layoutManager = GridLayoutManager(this, 3)
        viewBinding?.vipRecycler?.adapter = mAdapter
        viewBinding?.ivBack?.setOnClickListener { onBackPressed() }
        viewBinding?.ivRecord?.setOnClickListener {
            RouterHelper.openWebViewWithOptions(UrlBuilder.getOrdersUrl(), false)
        }
        viewBinding?.tvPay?.setOnClickListener {
            // A tap before the payment list arrives, or with no selected product, does nothing.
            if (!payMentList.isNullOrEmpty()){
                trackPayEvent("page_store_continue")
                mAdapter?.getSelectProduct()?.run {
                    goToPaymentActivity(this,payMentList!!, source)
                }
            }
        }
    }

    override fun initData() {
        // The loading dialog stays up until onVipProductList dismisses it; the payment-list
        // response does not dismiss it.
        DialogManager.show(this)
        presenter?.getVipProductListForStore()
        presenter?.getPayment()
        // Registers this activity for order and payment results; finish() clears the registration.
        ProductPayHelper.getInstance().payCallback = this
    }

    override fun onVipProductList(products: MutableList<Product>?) {
        mAdapter?.addAll(products)
        try {
            // Dismisses with state loss allowed, so a result that arrives after the state is saved
            // still closes the dialog; the reference is then dropped and any exception is only
            // printed.
            DialogManager.message = ""
            val dialog = DialogManager.dialog
            if (dialog != null) {
                dialog.dismissAllowingStateLoss()
                DialogManager.dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does not call super: the activity closes only when the leave dialog's cancel action calls
     * supportFinishAfterTransition.
     */
    override fun onBackPressed() {
        trackPayEvent("page_store_close")
        LeavePayDialog().apply {
            onCancelClickAction = {
                supportFinishAfterTransition()
            }
        }.showDialog(this, null)
    }

    override fun queryOrderResult(successful: Boolean, orderId: String?) {
        try {
            DialogManager.message = ""
            val dialog = DialogManager.dialog
            if (dialog != null) {
                dialog.dismissAllowingStateLoss()
                DialogManager.dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Passes 1 for a successful order and 0 for a failed one.
        PayResultDialog().showResultDialog(this, if (successful) 1 else 0, orderId!!)
    }

    override fun generatePayFailure() {
        try {
            DialogManager.message = ""
            val dialog = DialogManager.dialog
            if (dialog != null) {
                dialog.dismissAllowingStateLoss()
                DialogManager.dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the payment with this activity as the listener, so PayClient answers through
     * onPaySuccess, onPayFail or onPayCancel.
     */
    override fun launchPayPayment(pay: Pay) {
        try {
            DialogManager.message = ""
            val dialog = DialogManager.dialog
            if (dialog != null) {
                dialog.dismissAllowingStateLoss()
                DialogManager.dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        PayClient.getInstance().startPay(this, pay, this)
    }

    override fun finish() {
        // Unregisters before finishing, so ProductPayHelper no longer calls back into this
        // activity.
        ProductPayHelper.getInstance().payCallback = null
        super.finish()
    }

    override fun onPaySuccess(payMethod: Int, orderNo: String?, extra: String?) {
        // Replaces the dialog with one that shows the payment-in-progress message;
        // queryOrderResult dismisses it once the order is checked.
        DialogManager.hide()
        DialogManager.setMessage(R.string.payment_now_tip)
        DialogManager.show(this)
        ProductPayHelper.getInstance().queryOrder(payMethod, 1, orderNo!!, extra!!)
    }

    override fun onPayFail(payMethod: Int, orderNo: String?, extra: String?) {
        try {
            DialogManager.message = ""
            val dialog = DialogManager.dialog
            if (dialog != null) {
                dialog.dismissAllowingStateLoss()
                DialogManager.dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.getInstance()
        // The extra value is put into the failure message.
        ToastUtil.getInstance().show(0, getString(R.string.str_on_pay_fail, extra))
    }

    override fun onPayCancel(payMethod: Int, orderNo: String?, extra: String?) {
        try {
            DialogManager.message = ""
            val dialog = DialogManager.dialog
            if (dialog != null) {
                dialog.dismissAllowingStateLoss()
                DialogManager.dialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.getInstance()
        ToastUtil.getInstance().show(0, getString(R.string.str_on_pay_cancel, extra))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PayClient.getInstance().handleActivityResult(requestCode, data)
        // Every activity result goes to both PayClient handlers.
        PayClient.getInstance().handlePayResult(requestCode, data)
    }

    override fun onPaymentList(payments: MutableList<Payment>?) {
        if (!payments.isNullOrEmpty()) {
            // Copied into an ArrayList because goToPaymentActivity and PaymentActivity.start take
            // that type.
            this.payMentList = ArrayList(payments)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.reportCallLocation()
        // pageExistTime comes from the base class and is sent as stay_duration.
        AnalyticsTracker.trackEvent(
            "left_vip_store_page",
            mutableMapOf("stay_duration" to pageExistTime)
        )
    }

    private fun goToPaymentActivity(
        product: Product, paymentList: ArrayList<Payment>, source: String?
    ) {
        // For userType 4 the pay call uses the first payment method directly; any other user picks
        // a method in PaymentActivity from the full list. The tvPay check makes sure the list is
        // not empty.
        if (UserSession.getInstance().userType == 4) {
            ProductPayHelper.getInstance().pay(source, paymentList[0], product)
        } else {
            PaymentActivity.start(this, product, paymentList, 1, true, source)
        }
    }

    /**
     * Tags the pay event with the store source and VIP type, adds the selected product's name and
     * price when one is selected, and sends it under eventName.
     */
    private fun trackPayEvent(eventName: String) {
        getPayEventValue().apply {
            order_source = "store"
            pop_type = "VIP"
        }.run {
            mAdapter?.getSelectProduct()?.let { item ->
                item_name = item.name
                item_money_amount = item.goo_price
            }
            AnalyticsTracker.trackEvent(
                eventName, this.toMap()
            )
        }
    }
}
