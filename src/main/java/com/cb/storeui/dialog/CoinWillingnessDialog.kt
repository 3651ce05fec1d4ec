/*
 * Shows a full-width recharge prompt for the single coin product held in
 * CountdownState.coinWillnessProduct and routes the user to pay or close. showPopupWindow puts the
 * source into a bundle, shows the dialog, logs "pop_recharge" and asks CountdownState to reload
 * the product. parseBundle reads the source back, initData fills the texts and requests payment
 * ways, and initView wires both buttons and starts the pulse. Buying hands the product to listener
 * and goRecharge; closing goes through DialogCloseManager with code 8402, the same code every
 * tracked event carries.
 */
package com.cb.storeui.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import valvato.LifecycleTransformers
import com.cb.http.repository.ProductRepo
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.base.BaseChargeDialog
import com.cb.storeui.databinding.DialogChargeWillingnessCoinBinding
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import app.product.CountdownState
import app.product.ProductSubscriber
import request.RequestParams
import analytics2.AnalyticsTracker
import com.library.common.ext.animateWhileAttached

class CoinWillingnessDialog : BaseChargeDialog() {
    //充值意愿弹窗
    private var dialogBinding: DialogChargeWillingnessCoinBinding? = null
    /**
     * Lazy, so it is created only on the first close click.
     */
    private val dialogCloseManager by lazy { DialogCloseManager(this) }
    /**
     * Empty until parseBundle runs; it is passed on to goRecharge and closeDialog.
     */
    private var mSource: String = ""

    override fun setDialogWidthRate(): Float {
        // Returns -1f (MATCH_PARENT as a float) rather than a fraction, so the base class's
        // handling of that value sets the width.
        return ViewGroup.LayoutParams.MATCH_PARENT.toFloat()
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogChargeWillingnessCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun initData() {
        val product = CountdownState.coinWillnessProduct
        // Unit and price are joined with no separator, for example "$" and "0.99" give "$0.99",
        // before being formatted into only_price.
        dialogBinding?.priceTv?.text =
            context?.getString(
                R.string.only_price,
                product?.display_unit.plus(product?.display_price)
            )
        dialogBinding?.productTv?.text = product?.name
        dialogBinding?.giveProductTv?.text = product?.bonus_describe
        // INVISIBLE keeps the badge's space, so a null or empty discount does not shift the
        // layout.
        if (product?.discount.isNullOrEmpty()) {
            dialogBinding?.discountTv?.visibility = View.INVISIBLE
        } else {
            dialogBinding?.discountTv?.visibility = View.VISIBLE
            dialogBinding?.discountTv?.text = product?.discount
        }

        // The bonus text and its icon are hidden together, and GONE frees their space.
        if (product?.bonus_describe.isNullOrEmpty()) {
            dialogBinding?.giveProductTv?.visibility = View.GONE
            dialogBinding?.imgGive?.visibility = View.GONE
        } else {
            dialogBinding?.giveProductTv?.visibility = View.VISIBLE
            dialogBinding?.imgGive?.visibility = View.VISIBLE
            dialogBinding?.giveProductTv?.text = product?.bonus_describe
        }
        // 请求商品数据
        ProductRepo.productService.getPaymentWays(RequestParams().build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(ProductSubscriber(null))
    }

    override fun initView(view: View?) {
        // Back-press and outside-touch cancelling are both off, which leaves the two buttons as
        // the user's way out.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        dialogBinding?.closeBtn?.setOnClickListener { onCloseClick(this, it) }

        dialogBinding?.buyBtn?.setOnClickListener { onBuyClick(this, it) }

        // Pulses between 80% and 100% size every 500 ms, back and forth with no end; it is
        // cancelled when the view leaves the window and started again if it returns.
        ValueAnimator.ofFloat(0.8f, 1.0f).apply {
            addUpdateListener {
                val scale = it.animatedValue as Float
                // Alpha falls as the view grows: fraction 0 gives 1.0, 0.5 gives 0.5, and from 0.8
                // up it stays at the 0.2 floor.
                val alpha = (1 - it.animatedFraction).coerceAtLeast(0.2f)
                dialogBinding?.animView?.scaleX = scale
                dialogBinding?.animView?.scaleY = scale
                dialogBinding?.animView?.alpha = alpha
            }
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            dialogBinding?.animView?.animateWhileAttached(this)
            start()
        }
    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or key leaves the source empty.
        mSource = bundle?.getString("source") ?: ""
    }

    override fun reportCallLocation() {
    }

    /**
     * The listener is told first, then the event is logged; the dialog closes only when goRecharge
     * returns true, and otherwise payFinish may close it later.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        if (goRecharge(mSource, product)) {
            dismissDialog()
        }
    }

    /**
     * A failed payment leaves the dialog open so the user can try again.
     */
    override fun payFinish(successful: Boolean) {
        if (successful) {
            dismissDialog()
        }
    }

    /**
     * 充值意愿弹窗
     * @param context Context
     * @param source String?
     */
    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle().apply {
            putString("source", source)
        }
        showDialog(context, bundle)
        // Logged after showDialog, before the product reload is requested.
        trackPayEvent("pop_recharge")
        //意愿弹窗自己刷新商品数据
        CountdownState.loadCoinWillnessProduct()
    }

    /**
     * Every event shares pop_type and pop_code 8402, and the package list holds one entry, or none
     * when no product is loaded.
     */
    private fun trackPayEvent(eventName: String) {
        val product = CountdownState.coinWillnessProduct
        getPayEventValue().apply {
            this.pop_type = "will_coin_sku_popup"
            this.pop_code = "8402"
            val packageList = org.json.JSONArray()
            product?.let {
                this.item_id = it.id.toString()
                this.item_name = it.name
                this.item_money_amount = it.goo_price
                packageList.put(org.json.JSONObject().apply {
                    put("package_id", it.id.toString())
                    put("package_name", it.name.toString())
                    put("package_price", it.goo_price.toString())
                })
            }
            // Set even when the list is empty, so an event without a product still carries an
            // empty array.
            this.packages_show_v1 = packageList
            AnalyticsTracker.trackEvent(eventName, toMap())
        }
    }

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: CoinWillingnessDialog, view: View?) {
            dialog.trackPayEvent("pop_recharge_close")
            // 8402 matches the pop_code in the tracked events.
            dialog.dialogCloseManager.closeDialog(8402, dialog.mSource)
        }

        @JvmStatic
        fun onBuyClick(dialog: CoinWillingnessDialog, view: View?) {
            dialog.trackPayEvent("pop_recharge_continue")
            // With no product loaded, the click is only logged.
            CountdownState.coinWillnessProduct?.let { product -> dialog.goChargeProduct(product) }
        }
    }
}
