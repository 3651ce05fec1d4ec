/*
 * Shows a non-cancelable dialog that lists coin products from a DiamondsPresenter and starts a
 * recharge when one is tapped. The caller uses showPopupWindow, which passes the source through a
 * Bundle that parseBundle stores in mSource for goRecharge and the close call. initView attaches
 * the presenter and close button, and initData builds the adapter and requests the popup product
 * list and payments. onDiamondsList fills the adapter. The first row is styled as the highlighted
 * offer with a countdown. Analytics events share fixed popup identifiers plus the currently
 * selected product.
 */
package com.cb.storeui.dialog

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.http.BaseResponse
import com.cb.http.repository.ProductRepo
import com.cb.http.repository.ReportRepo
import com.cb.store.DiamondsPresenter
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.base.BaseChargeDialog
import com.cb.storeui.databinding.DialogChargeCoinBinding
import com.facebook.appevents.l_2
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.shape.view.ShapeTextView
import com.library.common.ext.dp
import com.library.common.ext.gone as hideView
import com.library.common.ext.visible as showView
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.ui.view.CountDownView
import analytics2.AnalyticsTracker
import app.product.CountdownState
import app.product.DiamondsView
import net.ResponseObserver
import org.json.JSONArray
import org.json.JSONObject

class CoinChargeDialog : BaseChargeDialog(), DiamondsView {

    private var presenter: DiamondsPresenter? = null

    private var adapter: CoinDialogAdapter? = null

    private var mSource: String = ""

    private val dialogCloseManager: DialogCloseManager by lazy {
        DialogCloseManager(this)
    }

    private var dialogBinding: DialogChargeCoinBinding? = null

    /**
     * Binds Product rows. Position 0 gets the gradient highlight and countdown, and every other
     * row gets the outlined coin style.
     */
    inner class CoinDialogAdapter(context: Context) :  BaseRVAdapter<Product>(context) {

        /**
         * Never changed in the shown code, so the selected product is the first item whenever the
         * list is non-empty.
         */
        private var selectPos = 0

        /**
         * Seconds left are the stored end time (epoch seconds) minus now, or 0 when no end time
         * exists. For example, an end time 90 s ahead gives start(90000) and the frame stays
         * visible. An end time 5 s in the past gives -5, so the frame is hidden. A value of
         * exactly 0 still shows the frame and starts a zero-length countdown.
         */
        private fun processCountDown(flCountDown: ShapeFrameLayout?, tvCountDown: CountDownView?) {
            // seconds left until the stored end time, 0 when none is set
            val now = System.currentTimeMillis() / 1000
            val endTime = CountdownState.countDown
            val countDown = if (endTime != null) endTime - now else 0L
            if (countDown < 0) {
                flCountDown?.hideView()
            } else {
                flCountDown?.showView()
                tvCountDown?.setTextColor(l_2.n(activity, R.color.color_dialog_main_text))
                tvCountDown?.setTextColonColor(l_2.n(activity, R.color.color_dialog_main_text))
                // The listener hides this frame when the countdown finishes.
                tvCountDown?.setOnTickListener(CountDownTickListener(flCountDown))
                tvCountDown?.start(countDown * 1000)
            }
        }

        override fun getLayoutId(viewType: Int): Int = R.layout.item_product_coin_dialog

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val shapeLayout = holder?.getView(R.id.product_layout) as ShapeConstraintLayout?
            val productTv = holder?.getView(R.id.product_tv) as TextView?
            val priceTv = holder?.getView(R.id.price_tv) as ShapeTextView?
            val giveProductTv = holder?.getView(R.id.give_product_tv) as TextView?
            val discountTv = holder?.getView(R.id.discount_tv) as TextView?
            val countDownTv = holder?.getView(R.id.tvCountDown) as CountDownView?
            val countDownFl = holder?.getView(R.id.FlCountDown) as ShapeFrameLayout?
            val item = mList[position]
            giveProductTv?.text = item.bonus_describe
            //商品名称
            productTv?.text = item.name
            priceTv?.text = "${item.display_unit} ${item.display_price}"
            // The position branch below overrides this: row 0 always hides the bonus text, and
            // other rows always show it, even when it is empty.
            giveProductTv?.visibility = if (!item.bonus_describe.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
            if (position == 0) {
                giveProductTv?.hideView()
                processCountDown(countDownFl, countDownTv)
                // Both branches set every drawable and text color they use, so recycled views do
                // not keep the other branch's colors or gradients.
                shapeLayout?.shapeDrawableBuilder?.run {
                    solidGradientColors = intArrayOf(l_2.n(mContext, R.color.color_dialog_item_start_color),
                        l_2.n(mContext, R.color.color_dialog_item_end_color))
                    gradientAngle = 180
                    setRadius(dp(12f))
                    intoBackground()
                }
                priceTv?.shapeDrawableBuilder?.run {
                    solidColor = l_2.n(mContext, R.color.white)
                    solidGradientColors = null
                    setRadius(dp(14f))
                    intoBackground()
                }
                productTv?.setTextColor(l_2.n(mContext, R.color.color_dialog_main_text))
                priceTv?.textColorBuilder?.run {
                    textColor = l_2.n(mContext, R.color.color_dialog_price_text)
                    intoTextColor()
                }
                giveProductTv?.setTextColor(l_2.n(mContext, R.color.color_age_text))

            } else {
                giveProductTv?.showView()
                shapeLayout?.shapeDrawableBuilder?.run {
                    strokeColor = l_2.n(mContext, R.color.color_dialog_item_outline)
                    strokeGradientColors = null
                    // Converts 1 dp to pixels using the system display metrics rather than the
                    // context's metrics.
                    strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f,
                        Resources.getSystem().displayMetrics).toInt()
                    solidGradientColors = intArrayOf(l_2.n(mContext, R.color.color_dialog_item_coin_start_color),
                        l_2.n(mContext, R.color.color_dialog_item_coin_end_color))
                    setRadius(dp(12.0f))
                    intoBackground()
                }
                priceTv?.shapeDrawableBuilder?.run {
                    solidColor = l_2.n(mContext, R.color.color_dialog_item_outline)
                    solidGradientColors = null
                    setRadius(dp(14f))
                    intoBackground()
                }
                priceTv?.textColorBuilder?.run {
                    textColor = l_2.n(mContext, R.color.color_dialog_price_text)
                    intoTextColor()
                }
                giveProductTv?.setTextColor(l_2.n(mContext, R.color.color_age_text))
            }

            //折扣
            if (!item.discount.isNullOrEmpty()) {
                discountTv?.visibility = View.VISIBLE
                discountTv?.text = item.discount
            } else {
                // INVISIBLE rather than gone keeps the discount slot's space, so row heights stay
                // the same whether or not a discount exists.
                discountTv?.visibility = View.INVISIBLE
            }
            // Tapping anywhere on the row card charges that row's product directly; the selection
            // index is not updated.
            shapeLayout?.setOnClickListener {
                goChargeProduct(item)
            }

        }

        /**
         * Returns null for an empty list or an out-of-range index instead of throwing.
         */
        fun getSelectProduct(): Product? {
            if (mList.isNullOrEmpty()) {
                return null
            }
            if (selectPos < 0 || selectPos >= mList.size) {
                return null
            }
            return mList[selectPos]
        }


    }

    /**
     * Notifies the optional listener first, then logs the continue event, then starts the recharge
     * tagged with the dialog's source.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        this.goRecharge(mSource, product)
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogChargeCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    /**
     * The presenter calls are skipped through ?. if initView has not yet set the presenter. The
     * adapter is null when there is no context.
     */
    override fun initData() {
        adapter = context?.let { CoinDialogAdapter(it) }
        dialogBinding?.coinRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        dialogBinding?.coinRecycler?.adapter = adapter
        presenter?.getDiamondsListForPopup()
        presenter?.getPayment()
    }

    override fun initView(view: View?) {
        // Scoped to this dialog through ViewModelProvider, so the same presenter instance survives
        // configuration changes while the dialog lives.
        presenter = ViewModelProvider(this).get(DiamondsPresenter::class.java)
        presenter?.onAttachView(this)
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding?.closeBtn?.setOnClickListener {
            trackPayEvent("pop_recharge_close")
            // 8101 matches the pop_code sent with every analytics event from this dialog.
            dialogCloseManager.closeDialog(8101, mSource)
        }
    }

    /**
     * Each event carries the popup type and code. If a product is selected, its id, name and price
     * are added. If productList is given, it is serialized as a JSON array of objects with
     * package_id, package_name and package_price.
     */
    private fun trackPayEvent(eventName: String, productList: List<Product>? = null) {
        val payEvent = getPayEventValue()
        payEvent.pop_type = "main_coin_sku_popup"
        payEvent.pop_code = "8101"
        // If the adapter is not created yet or has no items, the item fields are left out of the
        // event.
        adapter?.getSelectProduct()?.let {
            payEvent.item_id = it.id.toString()
            payEvent.item_name = it.name
            payEvent.item_money_amount = it.goo_price
        }
        productList?.let {
            val jsonArray = JSONArray()
            for (product in it) {
                val json = JSONObject()
                json.put("package_id", product.id.toString())
                json.put("package_name", product.name.toString())
                json.put("package_price", product.goo_price.toString())
                jsonArray.put(json)
            }
            payEvent.packages_show_v1 = jsonArray
        }
        AnalyticsTracker.trackEvent(eventName, payEvent.toMap())
    }

    //获取钻石套餐返回
    override fun onDiamondsList(data: MutableList<Product>?) {
        // A null or empty result keeps the rows already shown instead of clearing them.
        if (!data.isNullOrEmpty()) {
            adapter?.clear()
            adapter?.addAll(data)
        }
    }

    /**
     * The remaining presenter callbacks are accepted but ignore their data in this dialog.
     */
    override fun onMyBalance(data: Int) {

    }

    override fun onCoinWillnessProduct(data: Product?) {

    }

    override fun onFirstChargePackage(data: Product?) {

    }

    override fun onNewUserPackage(data: Product?) {

    }

    override fun onPaymentList(data: MutableList<Payment>?) {

    }

    override fun payFinish(isPay: Boolean) {

    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing or null source becomes an empty string, so mSource is never null.
        mSource = bundle?.getString("source") ?: ""
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    override fun setDialogHeightRate(): Float {
        return 480f
    }

    /**
     * The impression event is tracked right after showDialog. The selected-product fields appear
     * only if the adapter already holds data at that moment.
     */
    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle().apply {
            putString("source", source)
        }
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
        // Loads the diamond product data through CountdownState, which holds the countdown end
        // time read by processCountDown.
        CountdownState.loadDiamondProduct()
    }

    /**
     * Discards both the response and any error, so reporting the page location never affects the
     * dialog.
     */
    class GoldBuyReportCallback : ResponseObserver<Any>(null) {
        override fun handleResponse(response: BaseResponse<Any>?) {

        }

        override fun handleError(e: Throwable?) {

        }

    }

    override fun reportCallLocation() {
        // Reports this dialog's location under the fixed name "gold_buy".
        ReportRepo.reportPageLocation("gold_buy", GoldBuyReportCallback())
    }

    internal class CountDownTickListener(private val layout: ShapeFrameLayout?) : CountDownView.OnTickListener {
        override fun onTick() {

        }

        /**
         * Hides the countdown frame once the timer ends; the tick callback does nothing.
         */
        override fun onFinish() {
            layout?.hideView()
        }
    }
}
