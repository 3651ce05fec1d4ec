/*
 * Shows the user's diamond balance and a two-column grid of diamond products, and starts a payment
 * when a product is tapped. initData shows a loading dialog, requests the payment methods and
 * registers this activity as the pay callback on the shared ProductPayHelper. onResume requests
 * the balance and product list, which arrive through the view callbacks. A tap does nothing until
 * onPaymentList has stored a non-empty method list. Payment results arrive through the onPay
 * callbacks; a success leads to an order query whose result is shown in a dialog, and onDestroy
 * clears the callback.
 */
package com.cb.storeui.coin

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.AutowiredService
import com.cb.base.basics.BaseActivity
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.store.DiamondsPresenter
import com.cb.store.ProductPayHelper
import com.cb.storeui.R
import com.cb.storeui.adapter.NormalDiamondsAdapter
import com.cb.storeui.databinding.ActivityDiamondsBinding
import com.cb.storeui.dialog.LeavePayDialog
import com.cb.storeui.dialog.PayResultDialog
import com.cb.storeui.pay.PaymentActivity
import com.gyf.immersionbar.ImmersionBar
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import app.product.DiamondsView
import util.LocaleUtils
import session.UserSession
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.pay.CoinStoreView
import unnamed.DialogManager
import analytics2.AnalyticsTracker
import app.route.RouterHelper
import activity.ToastUtil
import activity.UrlBuilder
import kotlin.jvm.JvmField

@Route(path = "/store/diamonds/activity")
class DiamondsActivity : BaseActivity<DiamondsPresenter, DiamondsView>(), CoinStoreView, ProductPayHelper.PayCallback,
    DiamondsView {
    private var viewBinding: ActivityDiamondsBinding? = null
    private var diamondsAdapter: NormalDiamondsAdapter? = null
    /**
     * Filled from the intent's "source" extra by the autowire call in initView and passed on to
     * every payment; it stays "" when the extra is absent.
     */
    @Autowired
    @JvmField
    var source: String = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_diamonds
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        // Autowiring runs before the first analytics event and before any tap, so source already
        // holds the intent value; if the service lookup returns null, source keeps "".
        val autowiredService = RouterHelper.getInstance().build("/arouter/service/autowired").navigation() as AutowiredService?
        autowiredService?.autowire(this)
        trackPayEvent("page_store")
        val gridLayoutManager = GridLayoutManager(this, 2)
        // Position 0 spans both columns and every other position takes one, so five products lay
        // out as one full-width row followed by rows of 2 and 2.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position == 0) {
                    return 2
                }
                return 1
            }
        }
        viewBinding?.recyclerView?.layoutManager = gridLayoutManager
        diamondsAdapter = NormalDiamondsAdapter(this)
        viewBinding?.recyclerView?.adapter = diamondsAdapter
        viewBinding?.recyclerView?.isNestedScrollingEnabled = false
        viewBinding?.btnBack?.setOnClickListener {
            onBackPressed()
        }
        // User type 4 never sees the banner; onReceiveBroadcastEvent also returns early for this
        // type, so it cannot be made visible later.
        if (UserSession.getInstance().userType == 4) {
            viewBinding?.broadcastView?.gone()
        }
        diamondsAdapter?.setOnItemClickListener { position, item ->
            onProductClick(this, position, item as Product)
        }
        viewBinding?.btnOrderRecord?.setOnClickListener {
            onBackClick(it)
        }
    }

    companion object {
        /** Tap on a product (DiamondItemClickListener). */
        @JvmStatic
        fun onProductClick(activity: DiamondsActivity, position: Int, item: Product) {
            // Taps before the payment list arrives, or after an empty response, are dropped
            // without tracking an event.
            if (activity.newPaymentList == null) {
                return
            }
            activity.trackPayEvent("page_store_continue", item)
            activity.goToPaymentActivity(item, activity.newPaymentList!!, activity.source)
        }

        /** The order-record button (OrderRecordClickListener): the orders web page. */
        @JvmStatic
        fun onBackClick(view: View?) {
            RouterHelper.openWebViewWithOptions(UrlBuilder.getOrdersUrl(), false)
        }
    }

    private fun goToPaymentActivity(product: Product, paymentList: ArrayList<Payment>, source: String) {
        if (UserSession.getInstance().userType == 4) {
            // type 4 pays directly with the first payment method
            ProductPayHelper.getInstance().pay(source, paymentList.get(0), product)
        } else {
            // Other user types pick a method on PaymentActivity, which receives the product, the
            // whole list and source.
            PaymentActivity.start(this@DiamondsActivity, product, paymentList, 1, false, source)
        }
    }

    override fun createPresenter(): DiamondsPresenter? {
        return initPresenter(DiamondsPresenter::class.java)
    }

    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        // initView reaches the binding only through safe calls, so any step there silently does
        // nothing if this binding is still null.
        viewBinding = view?.let { ActivityDiamondsBinding.bind(it) }
    }

    /**
     * The loading dialog shown here is hidden by whichever later callback fires first:
     * updateDiamondList, launchPayPayment or one of the payment results.
     */
    override fun initData() {
        DialogManager.show(this)
        getPresenter()?.getPayment()
        ProductPayHelper.getInstance().payCallback = this
    }

    private fun updateDiamondList(data: List<Product>?) {
        try {
            DialogManager.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null or empty list keeps the items already shown instead of clearing them; the dialog
        // is still hidden first.
        if (data.isNullOrEmpty()) return

        diamondsAdapter?.clear()
        diamondsAdapter?.addAll(data)
    }

    override fun launchPayPayment(pay: Pay) {
        try {
            DialogManager.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This activity is passed as the callback, so the result of this payment returns through
        // onPaySuccess, onPayCancel or onPayFail.
        PayClient.getInstance().startPay(this@DiamondsActivity, pay, this)
    }

    override fun onMyBalance(amount: Int) {
        // The balance is shown as the plain integer, for example 1200 as "1200".
        viewBinding?.tvDiamondsNum?.text = "$amount"
    }

    override fun onFirstChargePackage(product: Product?) {

    }

    override fun onCoinWillnessProduct(product: Product?) {
    }

    override fun onNewUserPackage(product: Product?) {
    }

    /**
     * The list is copied into an ArrayList because goToPaymentActivity and PaymentActivity.start
     * take that type; a null or empty response keeps any earlier list.
     */
    private var newPaymentList: ArrayList<Payment>? = null
    override fun onPaymentList(data: MutableList<Payment>?) {
        if (data.isNullOrEmpty()) return
        newPaymentList = ArrayList()
        for (item in data) {
            newPaymentList!!.add(item)
        }
    }

    override fun onDiamondsList(data: MutableList<Product>?) {
        updateDiamondList(data)
    }

    override fun finish() {
        super.finish()
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(LocaleUtils.isLightMode())
            .keyboardEnable(true).init()

    }

    override fun onBackPressed() {
        trackPayEvent("page_store_close")
        // Users who have recharged leave at once; for others, only the dialog's cancel action
        // closes the page.
        if (UserSession.getInstance().hasRecharged()) {
            supportFinishAfterTransition()
        } else {
            val payLeaveDialog = LeavePayDialog()
            payLeaveDialog.onCancelClickAction = {
                supportFinishAfterTransition()
            }
            payLeaveDialog.showDialog(this@DiamondsActivity, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getPresenter()?.reportCallLocation()
        // Clearing the shared helper's callback stops it from calling back into this destroyed
        // activity.
        ProductPayHelper.getInstance().payCallback = null
        AnalyticsTracker.trackEvent("left_coin_store_page", mutableMapOf<String, Any>().also {
            // pageExistTime is reported as how long the page stayed open.
            it["stay_duration"] = pageExistTime
        })
    }

    override fun onResume() {
        super.onResume()
        // Both reload on every resume, so the balance and products refresh when the user returns
        // from PaymentActivity.
        getPresenter()?.getDiamondsNum(this)
        getPresenter()?.getDiamondsList()
    }

    override fun onPaySuccess(payMethod: Int, orderId: String?, extra: String?) {
        // 成功状态
        DialogManager.hide()
        // The loading dialog is shown again with the payment_now_tip message while the order is
        // queried; queryOrderResult hides it.
        DialogManager.setMessage(R.string.payment_now_tip)
        DialogManager.show(this)
        ProductPayHelper.getInstance().queryOrder(payMethod, 1, orderId!!, extra!!)
    }

    override fun generatePayFailure() {
        try {
            DialogManager.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun queryOrderResult(isSuccess: Boolean, extra: String?) {
        try {
            DialogManager.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The boolean result becomes 1 for success and 0 for failure.
        PayResultDialog().showResultDialog(this, if (isSuccess) 1 else 0, extra!!)
    }

    override fun onPayCancel(code: Int, orderId: String?, extra: String?) {
        try {
            DialogManager.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The cancel toast shows the extra string, while the failure toast below shows msg.
        ToastUtil.getInstance().show(0, getString(R.string.str_on_pay_cancel, extra))
    }

    override fun onPayFail(code: Int, orderId: String?, msg: String?) {
        try {
            DialogManager.hide()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ToastUtil.getInstance().show(0, getString(R.string.str_on_pay_fail, msg))
    }

    /**
     * Every event carries order_source "store" and pop_type "coins"; the product's name and
     * goo_price are added only when a product is passed, as for page_store_continue.
     */
    private fun trackPayEvent(event: String, product: Product? = null) {
        val payEventValue = getPayEventValue()
        payEventValue.order_source = "store"
        payEventValue.pop_type = "coins"
        if (product != null) {
            payEventValue.item_name = product.name
            payEventValue.item_money_amount = product.goo_price
        }
        AnalyticsTracker.trackEvent(event, payEventValue.toMap())
    }

    // tilts and scales the view back and forth a few times
    private fun rotate3DAnim(view: View?) {
        val animator = ValueAnimator.ofFloat(0f, -5f)
        animator.addUpdateListener {
            view?.rotationY = it.animatedValue as Float
        }
        val animator1 = ValueAnimator.ofFloat(1f, 0.9f)
        animator1.addUpdateListener {
            view?.scaleX = it.animatedValue as Float
            view?.scaleY = it.animatedValue as Float
        }
        // Both animators share the same timing, so they move in step: after a 1000 ms delay each
        // runs 6 passes of 300 ms (repeatCount 5 plus the first), about 1.8 s.
        animator.duration = 300L
        animator.repeatCount = 5
        // With REVERSE and an even number of passes, the last pass runs backwards, so the view
        // ends at rotation 0 and scale 1.
        animator.repeatMode = ValueAnimator.REVERSE
        animator.startDelay = 1000L
        animator1.duration = 300L
        animator1.repeatCount = 5
        animator1.repeatMode = ValueAnimator.REVERSE
        animator1.startDelay = 1000L
        animator.start()
        animator1.start()
    }

    /**
     * 接收广播事件
     * @param event 广播事件数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onReceiveBroadcastEvent(event: BroadcastDataList?) {
        if (event == null) return
        val rechargeList = event.getListByType("recharge")

        // The banner appears only when at least one "recharge" item exists and the user is not
        // type 4; otherwise it keeps its layout visibility.
        if (rechargeList.isEmpty() || UserSession.getInstance().userType == 4) return
        viewBinding?.broadcastView?.visible()
        // A tap on the banner only records an analytics event and does not navigate.
        viewBinding?.broadcastView?.setOnClickListener {
            AnalyticsTracker.trackEvent("click_broadcast", mutableMapOf<String, Any>().also {
                it["source_page"] = "coin_store_page"
            })
        }
        viewBinding?.broadcastView?.showBroadcast(
            false,
            R.color.color_diamond_broadcast_end_text,
            rechargeList,
            { }
        )
    }
}
