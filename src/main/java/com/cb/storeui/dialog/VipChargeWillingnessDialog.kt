/*
 * Shows a VIP charge offer as a non-cancelable dialog with a pulsing animated view and pay-event
 * logging. showPopupWindow packs the source into a Bundle for showDialog, where parseBundle stores
 * it in mSource. It then logs "pop_recharge" and asks CountdownState to load the product. The
 * close and buy listeners call the companion functions, which log an event and then either close
 * the dialog or hand the current product to goChargeProduct. The product itself lives only in
 * CountdownState; the dialog keeps no copy of it.
 */
package com.cb.storeui.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import valvato.LifecycleTransformers
import com.cb.http.repository.ProductRepo
import com.cb.storeui.base.BaseChargeDialog
import com.cb.storeui.databinding.DialogVipChargeWillingnessCoinBinding
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import app.product.CountdownState
import app.product.ProductSubscriber
import org.json.JSONArray
import org.json.JSONObject
import request.RequestParams
import kotlin.math.max
import com.library.common.ext.animateWhileAttached

/**
 * Dialog for the VIP charge offer. The product always comes from CountdownState.vipWillnessProduct, read
 * fresh in each method, so it can differ from the one that was on screen when the dialog opened.
 */
class VipChargeWillingnessDialog : BaseChargeDialog() {
    /**
     * Set in getRootView. Every later access goes through ?., so any call made before inflation
     * does nothing instead of throwing.
     */
    private var dialogBinding: DialogVipChargeWillingnessCoinBinding? = null
    private var mSource: String = ""//参数

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogVipChargeWillingnessCoinBinding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        val product = CountdownState.vipWillnessProduct
        dialogBinding?.apply {
            priceTv.text = "${product?.display_unit}${product?.display_price}"
            productTv.text = product?.name
            giveProductTv.text = product?.bonus_describe

            // An empty discount uses INVISIBLE, so its space stays in the layout. An empty bonus
            // below uses GONE and gives its space up.
            if (product?.discount.isNullOrEmpty()) {
                discountTv.visibility = View.INVISIBLE
            } else {
                discountTv.visibility = View.VISIBLE
                discountTv.text = product?.discount
            }
            if (product?.bonus_describe.isNullOrEmpty()) {
                giveProductTv.visibility = View.GONE
            } else {
                giveProductTv.visibility = View.VISIBLE
                giveProductTv.text = product?.bonus_describe
            }
        }
        //预加载商品
        ProductRepo.productService.getPaymentWays(RequestParams().build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(ProductSubscriber(null))
    }

    override fun initView(view: View?) {
        // Back presses and outside taps cannot close the dialog. It closes through the close
        // button, a successful payFinish, or goRecharge returning true.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding?.closeBtn?.setOnClickListener { onCloseClick(this, it) }

        dialogBinding?.buyBtn?.setOnClickListener { onBuyClick(this, it) }

        val animator = ValueAnimator.ofFloat(0.8f, 1.0f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                // Scale and alpha come from the same run. At fraction 0.5, scale is 0.9 and alpha
                // is 0.5. At fraction 0.9, 1 - 0.9 = 0.1, so alpha is clamped to 0.2.
                val alpha = max(1 - animation.animatedFraction, 0.2f)
                dialogBinding?.animView?.scaleX = scale
                dialogBinding?.animView?.scaleY = scale

                dialogBinding?.animView?.alpha = alpha
            }
            duration = 500L
            repeatMode = ValueAnimator.REVERSE
            // It repeats forever while the view is attached and is cancelled when it is detached.
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        dialogBinding?.animView?.animateWhileAttached(animator)
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing bundle or missing "source" key leaves mSource as an empty string, and that
        // empty string is what goRecharge receives.
        mSource = bundle?.getString("source") ?: ""
    }

    override fun payFinish(successful: Boolean) {
        // A failed payment leaves the dialog open so the user can tap buy again.
        if (successful) {
            dismissDialog()
        }
    }

    override fun reportCallLocation() {

    }

    /**
     * Writes fixed popup fields onto the shared payEventValue object and sends its toMap() to
     * AnalyticsTracker. packages_show_v1 holds one package object when a product exists and an
     * empty array when it does not.
     */
    private fun trackPayEvent(event: String) {
        val product = CountdownState.vipWillnessProduct
        val payEvent = payEventValue
        payEvent.pop_type = "will_vip_sku_popup"
        payEvent.pop_code = "8401"
        val array = JSONArray()
        if (product != null) {
            payEvent.item_id = product.id.toString()
            payEvent.item_name = product.name
            payEvent.item_money_amount = product.goo_price
            val packageJson = JSONObject()
            packageJson.put("package_id", product.id.toString())
            packageJson.put("package_name", product.name.toString())
            packageJson.put("package_price", product.goo_price.toString())
            array.put(packageJson)
        }
        payEvent.packages_show_v1 = array
        AnalyticsTracker.trackEvent(event, payEvent.toMap())
    }

    /**
     * 去充值商品
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        // The listener is told about the charge first, whatever the outcome. Only a true result
        // from goRecharge closes the dialog.
        if (goRecharge(mSource, product)) dismissDialog()
    }

    /**
     * "pop_recharge" is logged before loadVipWillnessProduct runs, so the event carries whatever
     * product CountdownState already holds.
     */
    fun showPopupWindow(context: Context, source: String?) {
        val bundle = Bundle()
        bundle.putString("source", source)
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
        CountdownState.loadVipWillnessProduct()
    }

    companion object {
        @JvmStatic
        fun onCloseClick(dialog: VipChargeWillingnessDialog?, view: View?) {
            // Logs "pop_recharge_close", notifies the listener, then dismisses, in that order.
            dialog!!.trackPayEvent("pop_recharge_close")
            dialog.listener?.closeDialog()
            dialog.dismissDialog()
        }

        @JvmStatic
        fun onBuyClick(dialog: VipChargeWillingnessDialog, view: View?) {
            dialog.trackPayEvent("pop_recharge_continue")
            // Taps do nothing else while CountdownState.vipWillnessProduct is null. Each tap logs
            // "pop_recharge_continue" once.
            CountdownState.vipWillnessProduct?.let { dialog.goChargeProduct(it) }
        }
    }
}
