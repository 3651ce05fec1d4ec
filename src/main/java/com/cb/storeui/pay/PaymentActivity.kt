/*
 * Shows one product's price and a selectable list of payment methods, then runs a purchase for the
 * chosen method and reports the outcome. start() packs the extras that initData reads. initData
 * fills the labels and the list using viewBinding and paymentAdapter, so it needs initViewBinding
 * and initView to have set them first. The pay button goes through dispatchPayClick to startPay
 * and ProductPayHelper; results come back through the PayCallback and CoinStoreView overrides
 * (launchPayPayment, onPaySuccess, queryOrderResult and the others), with the imported
 * DialogManager (Router) shown and hidden around each step. paymentBean is the selection that
 * clicks, list refreshes and analytics share.
 */
package com.cb.storeui.pay

import binder.ActivityBinder
import com.cb.base.framework.BaseNoUIPresenter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.basics.BaseActivity
import com.cb.http.BaseResponse
import com.cb.http.repository.ProductRepo
import com.cb.http.repository.ReportRepo
import com.cb.pay.Pay
import com.cb.pay.PayClient
import com.cb.store.ProductPayHelper
import com.cb.storeui.R
import com.cb.storeui.adapter.NormalPaymentAdapter
import com.cb.storeui.databinding.ActivityPaymentBinding
import com.cb.storeui.dialog.PayResultDialog
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import activity.AppContextHolder
import activity.ToastUtil
import analytics2.AnalyticsTracker
import callback.PaymentListCallback
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import util.LocaleUtils
import event.EventMessage
import net.ResponseObserver
import app.product.ProductSubscriber
import app.pay.CoinStoreView
import request.RequestParams
import unnamed.DialogManager as Router
import valvato.LifecycleTransformers
import org.greenrobot.eventbus.ThreadMode

/**
 * ARouter can open this screen by this path, and start() opens it directly with an explicit
 * Intent.
 */
@Route(path = "/store/pay/activity")
class PaymentActivity : BaseActivity<BaseNoUIPresenter, ActivityBinder>(), ProductPayHelper.PayCallback, CoinStoreView {
    private var product: Product? = null
    /**
     * Filtered in place by removeNoSupportPriceForPayment and replaced by refreshPayList when the
     * server returns a non-empty list.
     */
    private var paymentList: MutableList<Payment>? = null
    private lateinit var viewBinding: ActivityPaymentBinding
    private lateinit var paymentAdapter: NormalPaymentAdapter
    /**
     * Defaults to 1 when the extra is missing and is only passed on to queryOrder after a
     * successful payment.
     */
    private var productType = 1
    private var isVip = false
    /**
     * Defaults to the first entry of the filtered list and changes on item click; startPay does
     * nothing while it is null.
     */
    private var paymentBean: Payment? = null
    private var source: String? = null

    companion object {
        @JvmStatic
        fun dispatchPayClick(activity: PaymentActivity, view: View?) {
            activity.startPay()
            activity.trackPayEvent("click_pay")
        }

        @JvmStatic
        fun start(context: Context?, product: Product?, paymentList: ArrayList<Payment>?, productType: Int, isVip: Boolean, source: String?) {
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra("product", product)
            intent.putExtra("productType", productType)
            intent.putParcelableArrayListExtra("payment", paymentList)
            intent.putExtra("isVip", isVip)
            intent.putExtra("source", source)
            context?.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_payment
    }

    override fun initData() {
        // Registered before the extras are checked, so the helper reaches this activity even on
        // the early return below; onDestroy clears it.
        ProductPayHelper.getInstance().payCallback = this
        product = intent.getParcelableExtra<Product>("product")
        productType = intent.getIntExtra("productType", 1)
        paymentList = intent.getParcelableArrayListExtra("payment")
        isVip = intent.getBooleanExtra("isVip", false)
        source = intent.getStringExtra("source")
        // With a missing extra the labels keep their layout defaults, no list is loaded and
        // refreshPayList is never called, so paying does nothing.
        if (product == null || paymentList == null)
            return

        // VIP products show the name plus "+" and the bonus description only when bonus is
        // positive; otherwise just the name, with the coin icon hidden.
        if (isVip) {
            if (product!!.bonus > 0) {
                viewBinding.ivCoins.visibility = View.VISIBLE
                viewBinding.tv1.visibility = View.VISIBLE
                viewBinding.tv1.text = product!!.name + "+"
                viewBinding.tv2.text = product!!.bonus_describe
            } else {
                viewBinding.tv1.text = product!!.name
                viewBinding.ivCoins.visibility = View.GONE
                viewBinding.tv2.visibility = View.GONE
            }
        } else {
            viewBinding.ivCoins.visibility = View.VISIBLE
            viewBinding.tv1.visibility = View.GONE
            viewBinding.tv2.text = product!!.name.toString() + ""
            if (product!!.days > 0) {
                var days: String? = ""
                val currentText = viewBinding.tv2.text.toString()
                val dayTime: Int = product!!.days
                try {
                     // Examples: 730 days gives "+2 Year VIP", 360 gives "+12 Month VIP", 45 gives
                     // "+45 Day VIP", and 400 is not a whole number of years and not under 365, so
                     // it falls through to "+400 Day VIP".
                     days = if (dayTime >= 36500) {
                        "+" + "ALife VIP"
                    } else if (dayTime >= 365 && dayTime % 365 == 0) {
                        "+" + dayTime / 365 + " Year VIP"
                    } else if (dayTime >= 30 && dayTime < 365 && dayTime % 30 == 0) {
                        "+" + dayTime / 30 + " Month VIP"
                    } else {
                        "+" + dayTime + " Day VIP"
                    }
                } catch (e: Exception) {

                }
                viewBinding.tv2.text = currentText + days
            }
        }
        // The str_price_amount resource must take two format arguments, unit then price.
        val amountTips = String.format(getString(R.string.str_price_amount), product!!.display_unit, product!!.display_price)
        val btnText = String.format("%s %s%s", getString(R.string.pay), product!!.display_unit, product!!.display_price)
        viewBinding.tvDiamondsPrice.text = amountTips
        viewBinding.btnPay.text = btnText
        // Filtering runs before the adapter is filled, so a method whose minimum exceeds the price
        // is never shown or chosen as the default.
        removeNoSupportPriceForPayment()
        if (!paymentList!!.isEmpty()) {
            paymentAdapter.addAll(paymentList)
            paymentBean = paymentList!![0]
        }
        // The server list then replaces this one if it is non-empty.
        refreshPayList()

    }


    /**
     * 移除最低限额高于商品价格的支付方式。
     */
    private fun removeNoSupportPriceForPayment() {
        product?.let { pd: Product ->
            paymentList?.let { list: MutableList<Payment> ->
                if (list.size > 0) {
                    // An empty or unparsable goo_price becomes 0.0, so every method with a
                    // positive minimum is removed; for example price "4.99" drops a method with
                    // minimum "5", while an empty minimum counts as 0 and keeps it.
                    val productPrice: Double = covertString2Double(pd.goo_price)
                    val paymentSize = list.size
                    // Walking backwards keeps removeAt from shifting indices not yet visited.
                    for (i in paymentSize - 1 downTo 0) {
                        val payPrice = covertString2Double(
                            list[i].minimum_limit
                        )
                        if (productPrice < payPrice) list.removeAt(i)
                    }
                }
            }
        }
    }

    /**
     * Returns 0.0 for null, empty or non-numeric text; a parse error is printed and not thrown.
     */
    private fun covertString2Double(value: String?): Double {
        try {
            if (!TextUtils.isEmpty(value)) {
                return value!!.toDouble()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return 0.0
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true
        // Logged before any item click, so payment_type comes only from an earlier selection, if
        // any.
        trackPayEvent("payment_list_page")
        val layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.layoutManager = layoutManager
        paymentAdapter = NormalPaymentAdapter(this)
        viewBinding.recyclerView.adapter = paymentAdapter
        paymentAdapter.setOnItemClickListener(object : BaseRVAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: Any?) {
                paymentBean = item as Payment?
            }
        })
        // The back arrow goes through onBackPressed so the close event is logged the same way as a
        // system back press.
        viewBinding.btnPay.setOnClickListener { dispatchPayClick(this, it) }
        viewBinding.ivNavBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initViewBinding(rootView: View) {
        viewBinding = ActivityPaymentBinding.bind(rootView)
    }

    private fun startPay() {
        if (paymentBean == null || product == null) {
            return
        }
        // The dialog stays up until a callback hides it: launchPayPayment, onPayFail, onPayCancel,
        // generatePayFailure or the order query result.
        Router.show(this@PaymentActivity)
        ProductPayHelper.getInstance().pay(source, paymentBean!!, product!!)
    }

    /**
     * The dialog is reopened with the payment_now_tip text while the order is verified; null
     * tradeNo or result is sent as an empty string, and the answer arrives in queryOrderResult.
     */
    override fun onPaySuccess(payType: Int, tradeNo: String?, result: String?) {
        Router.hide()
        Router.show(this)
        val loadingText = AppContextHolder.context.getString(R.string.payment_now_tip)
        Router.message = loadingText
        Router.dialog?.setLoadingText(loadingText)
        ProductPayHelper.getInstance().queryOrder(payType, productType, tradeNo ?: "", result ?: "")
    }

    /**
     * Failure and cancel are handled alike: hide the dialog, toast the result, report the
     * "pay_fail" location and log recharge_error.
     */
    override fun onPayFail(payType: Int, tradeNo: String?, result: String?) {
        Router.hide()
        ToastUtil.getInstance().show(0, getString(R.string.str_on_pay_fail, result))
        reportCallLocation()
        trackPayError(result)
    }

    override fun onPayCancel(payType: Int, tradeNo: String?, result: String?) {
        Router.hide()
        ToastUtil.getInstance().show(0, getString(R.string.str_on_pay_cancel, result))
        reportCallLocation()
        trackPayError(result)
    }

    override fun queryOrderResult(success: Boolean, result: String?) {
        Router.hide()
        // PayResultDialog receives 1 for success and 0 otherwise.
        PayResultDialog().showResultDialog(this, if (success) 1 else 0, result)
    }

    private fun reportCallLocation() {
        // The report's response and error are both ignored.
        ReportRepo.reportPageLocation("pay_fail",
            object : ResponseObserver<Any>() {
                override fun handleResponse(response: BaseResponse<Any>?) {}
                override fun handleError(t: Throwable?) {}
            })
    }

    private fun trackPayError(msg: String?) {
        val map = payEventValue.toMap()
        // A null message is logged as an empty error_reason.
        map["error_reason"] = msg ?: ""
        AnalyticsTracker.trackEvent("recharge_error", map)
    }

    private fun trackPayEvent(event: String) {
        val payEventValue = payEventValue
        if (paymentBean != null) {
            // This writes payment_type onto the shared payEventValue itself, so it stays set for
            // later events, including trackPayError.
            payEventValue.payment_type = paymentBean!!.settle_style.toString() + ""
        }
        AnalyticsTracker.trackEvent(event, payEventValue.toMap())
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(LocaleUtils.isLightMode())
            .keyboardEnable(true)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback stops the helper from calling back into a destroyed activity.
        ProductPayHelper.getInstance().payCallback = null
        AnalyticsTracker.trackEvent("left_payment_list_page", object : HashMap<String?, Any?>() {
            init {
                put("stay_duration", pageExistTime)
            }
        })
    }

    override fun onBackPressed() {
        trackPayEvent("page_recharge_close")
        super.onBackPressed()
    }

    /**
     * A null or empty response keeps the current list; otherwise the list is filtered, the adapter
     * refilled and the selection reset to the first entry, which overrides any click made before
     * the response arrives.
     */
    fun refreshPayList() {
        val consumer = PaymentListCallback { data ->
            data ?: return@PaymentListCallback
            if(data.isNotEmpty()){
                paymentList = data as MutableList<Payment>?
                removeNoSupportPriceForPayment()
                paymentAdapter.clear()
                paymentAdapter.addAll(paymentList)
                if (paymentList!!.size > 0) {
                    paymentBean = paymentList!![0]
                }
            }
        }
        val subscriber2 = ProductSubscriber(consumer)
        ProductRepo.productService.getPaymentWays(RequestParams().build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(subscriber2)
    }

    /**
     * Hides the dialog before PayClient starts, with this activity as both host and listener.
     */
    override fun launchPayPayment(pay: Pay) {
        Router.hide()
        PayClient.getInstance().startPay(this, pay, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each result goes to both PayClient handlers, activity result first, then pay result.
        PayClient.getInstance().handleActivityResult(requestCode, data)
        PayClient.getInstance().handlePayResult(requestCode, data)
    }

    /**
     * Only the dialog is hidden here; no toast, report or tracking happens.
     */
    override fun generatePayFailure() {
        Router.hide()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: EventMessage) {
    }

    override fun onResume() {
        super.onResume()
    }
}
