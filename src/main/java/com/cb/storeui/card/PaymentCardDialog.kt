/*
 * Presents a bottom-anchored card purchase sheet with a horizontal list of payment methods, a
 * two-column grid of card products, a pay button and a countdown banner. initView creates the
 * CardsPresenter and wires the lists. initData starts the countdown, asks the presenter for
 * payments, products and user info, and observes its LiveData, which fills the adapters and the
 * card count. Tapping pay shows the loading dialog, registers this dialog as the pay callback and
 * calls ProductPayHelper with source "card". onDestroyView stops the countdown and clears that
 * callback.
 */
package com.cb.storeui.card

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.animation.ValueAnimator
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.store.CardsPresenter
import com.cb.store.ProductPayHelper
import com.cb.storeui.adapter.CardProductAdapter
import com.cb.storeui.adapter.PayMethodAdapter
import com.cb.storeui.base.BaseChargeDialog
import com.cb.storeui.databinding.DialogPaymentBinding
import com.library.common.ext.gone
import com.library.common.ext.setup
import com.library.common.ext.visible
import com.library.common.user.CommonDataStore
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.UserData
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import util.TimeFormatUtils
import android.support.v4.media.b_2
import unnamed.DialogManager

class PaymentCardDialog : BaseChargeDialog() {

    private var binding: DialogPaymentBinding? = null
    private var presenter: CardsPresenter? = null
    /**
     * Holds the countdown subscription from checkTime. It is disposed when the countdown reaches
     * zero and again in onDestroyView.
     */
    private var disposable: Disposable? = null

    private val payMethodAdapter: PayMethodAdapter by lazy { PayMethodAdapter() }

    private val cardProductAdapter: CardProductAdapter by lazy { CardProductAdapter() }
    private val valueAnim by lazy {
        ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            duration = 2000
            repeatCount = -1
        }
    }

    // 支付方式列表
    private var paymentList: MutableList<Payment> = mutableListOf()

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogPaymentBinding.inflate(inflater)
        return binding?.root
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initData() {
        checkTime()
        //获取支付列表
        presenter?.getPayment()
        //获取卡列表
        presenter?.getCardListForPop()
        //获取个人信息
        presenter?.getUserInfo()
        //观察数据
        createObserver()
    }

    override fun initView(view: View?) {
        // Scoped to this dialog, so the presenter and its LiveData live as long as the dialog
        // does.
        presenter = ViewModelProvider(this).get(CardsPresenter::class.java)
        binding?.rvPaymentList?.setup(
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            ),
            payMethodAdapter,
            true
        )

        val gridLayoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
        binding?.rvProductList?.setup(
            gridLayoutManager,
            cardProductAdapter,
            true
        )
        (binding?.rvProductList?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        cardProductAdapter.setOnItemClickListener { adapter, view, position ->
            cardProductAdapter.setChecked(position)
        }

        payMethodAdapter.setOnItemClickListener { adapter, view, position ->
            onPaymentItemClick(this, adapter, view, position)
        }

        binding?.btnPay?.setOnClickListener {
            // Pay does nothing until a non-empty list has arrived from paymentListLiveData.
            if (paymentList.isNullOrEmpty()) {
                return@setOnClickListener
            }
            startPay()
        }
    }

    private fun checkTime(){
        // feature_time holds the banner end time in milliseconds; 0 means it has never been set.
        var endTime = CommonDataStore.instance.prefs.getLong("feature_time",0)
        val currentTime = (System.currentTimeMillis())
        // Once the stored time has passed, the banner is not shown here. The next window is stored
        // as now plus 86,400,000 ms (24 hours).
        if (currentTime >= endTime && endTime != 0L){
            CommonDataStore.instance.prefs.putLong("feature_time", System.currentTimeMillis() + 86400 * 1000)
        }else{
            binding?.ivBanner?.visible()
            // On the first run, the window ends 24 hours from now.
            if (endTime == 0L){
                endTime = System.currentTimeMillis() + 86400 * 1000
                CommonDataStore.instance.prefs.putLong("feature_time", endTime)
            }
            // Remaining whole seconds, truncated: 90,500 ms left gives 90.
            var time = ((endTime - currentTime)/1000).toInt()
            // interval fires at once and then every second, and each tick decrements before
            // drawing. With 90, the first text shows 89 seconds. The tick at 89 s reaches 0, which
            // disposes the subscription and hides the banner.
            disposable = b_2.d(Observable.interval(0, 1, TimeUnit.SECONDS))
                .subscribe {
                    time--
                    if (time > 0){
                        val timeString = TimeFormatUtils.formatDuration(time * 1000L)
                        binding?.tvTime?.text = "$timeString"
                    }
                    if (time == 0){
                        disposable?.dispose()
                        binding?.ivBanner?.gone()
                    }
                }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, when the dialog window exists. It anchors the window to the
        // bottom and dims what lies behind it to 0.9.
        val dialogWindow = dialog?.window
        dialogWindow?.setGravity(Gravity.BOTTOM)
        val attributes = dialogWindow?.attributes
        attributes?.dimAmount = 0.9f
        dialogWindow?.attributes = attributes
    }

    /**
     * 创建LiveData数据观察者
     */
    private fun createObserver() {
        // Each observer uses this dialog as its lifecycle owner, so updates stop once the dialog
        // is destroyed.
        presenter?.run {

            //商品列表
            carProductListLiveData.observe(this@PaymentCardDialog) {
                onListChanged(this@PaymentCardDialog, it)
            }

            //获取最新支付列表（用于弹窗支付）
            paymentListLiveData.observe(this@PaymentCardDialog) {
                // A null or empty list is ignored. The previous methods stay, and pay stays inert
                // if no list has ever arrived.
                if (it.isNullOrEmpty()) {
                    return@observe
                }
                this@PaymentCardDialog.paymentList = it.toMutableList()
                payMethodAdapter.setNewData(it)
            }

            //获取个人信息
            userLiveData.observe(this@PaymentCardDialog) {
                onUserDataChanged(this@PaymentCardDialog, it)
            }

        }
    }

    /**
     * Returns 0.0 for null, empty or unparsable text; for example, "9.99" gives 9.99 and "abc"
     * gives 0.0.
     */
    private fun covertString2Double(str: String?): Double {
        return try {
            if (TextUtils.isEmpty(str) || str.isNullOrEmpty()) 0.0 else str.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }

    }

    // 删除支付方式中的不符合当前商品金额要求的支付方式（部分支付方式有最小支付金额要求）
    private fun removeNoSupportPriceForPayment() {
        if (cardProductAdapter.getCheckedProduct() == null || this.paymentList.size <= 0) {
            return
        }
        var length = this.paymentList.size
        cardProductAdapter.getCheckedProduct()?.let {
            val productPrice = covertString2Double(it.goo_price)
            for (i in length - 1 downTo 0) {
                val minLimit = covertString2Double(this.paymentList[i].minimum_limit)
                if (productPrice < minLimit) {
                    this.paymentList.removeAt(i)
                }
            }
        }
    }

    /**
     * 拉取第三方支付
     */
    private fun startPay() {
        // Returns quietly, before any loading dialog appears, when no method is selected or no
        // product is checked.
        val payment = payMethodAdapter.getSelectedItem() ?: return
        val product = cardProductAdapter.getCheckedProduct() ?: return

        DialogManager.show(activity)
        // Registers this dialog as the helper's callback right before paying, so launchPayPayment
        // and the result callbacks reach it.
        setLaunchPayPaymentListener()
        ProductPayHelper.getInstance().pay("card", payment, product)
    }

    /** 支付完成，子类重写实现*/
    override fun payFinish(successful: Boolean) {

    }

    /**
     * 上报在哪里点击的弹窗*/
    override fun reportCallLocation() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown and unregisters from the shared helper once the view is gone.
        disposable?.dispose()
        ProductPayHelper.getInstance().payCallback = null
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    companion object {
        /** The user's info arrived (app.ui.callbacks.ProfileListObserver default). */
        @JvmStatic
        fun onUserDataChanged(dialog: PaymentCardDialog, it: UserData?) {
            // A null user or count is appended as text, giving "My Cards:null".
            dialog.binding?.tvMyCardsNum?.text = StringBuilder().append("My Cards:").append(it?.card_num).toString()
        }

        /** The card products arrived (app.ui.callbacks.AppLifecycleObserver 3). */
        @JvmStatic
        fun onListChanged(dialog: PaymentCardDialog, list: List<Product>?) {
            // A null or empty list leaves the current products in place. Otherwise only the first
            // product is checked: three products become true, false, false, so one is preselected
            // for pay.
            if (list.isNullOrEmpty()) {
                return
            }
            list.forEachIndexed { index, good -> good.setChecked(index == 0) }
            dialog.cardProductAdapter.setNewData(list)
        }

        /** Tap on a payment method: checks it (analytics.TaggedDelegate). */
        @JvmStatic
        fun onPaymentItemClick(dialog: PaymentCardDialog, adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // startPay later reads this choice through getSelectedItem.
            dialog.payMethodAdapter.setCheck(position)
        }
    }
}
