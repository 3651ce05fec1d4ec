/*
 * Shows a first-VIP offer dialog for a Product passed in by the caller. showPopupWindow puts the
 * source and the product into a Bundle for showDialog, and parseBundle copies them into mSource
 * and product. initData and the click listeners then read those copies. initData shows either a
 * full-size image loaded from link_url or a text price layout. Every exit path dismisses the
 * dialog, but only the close button logs a close event.
 */
package com.cb.storeui.dialog

import app.product.CountdownState
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import valvato.LifecycleTransformers
import com.bumptech.glide.Glide
import com.cb.http.repository.ProductRepo
import com.cb.storeui.base.BaseChargeDialog
import com.cb.storeui.databinding.DialogChargeWillingnessVipBinding
import com.library.common.ext.gone as hide
import com.library.common.ext.visible as show
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.payEventValue
import app.product.ProductSubscriber
import org.json.JSONArray
import org.json.JSONObject
import imageloader.GlideOptionsHolder
import request.RequestParams
import kotlin.math.max
import com.library.common.ext.animateWhileAttached

class VipWillingnessDialog : BaseChargeDialog() {
    /**
     * Assigned in getRootView; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogChargeWillingnessVipBinding
    private var mSource: String = ""//参数
    /**
     * Comes only from the "product" Parcelable in the bundle. When it is null, both buy taps skip
     * the charge and only dismiss.
     */
    private var product: Product? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogChargeWillingnessVipBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {

        // When product is null, link_url is also null, so a missing product falls through to the
        // text layout.
        if (!product?.link_url.isNullOrEmpty()) {
            binding.cslRealContent.hide()
            binding.ivWholeBg.show()
            val context = requireContext()
            val url = product?.link_url
            GlideOptionsHolder.options = null
            // Any exception thrown while starting the Glide load is printed. The text content
            // stays hidden and the image stays empty.
            try {
                Glide.with(context).load(url).into(binding.ivWholeBg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding.tvPriceUnit.text = product?.display_unit
            binding.tvPrice.text = product?.display_price
            binding.tvDiscount.text = "${product?.discount}"
            binding.tvVipTitle.text = product?.name

            binding.tvNormalPrice.apply {
                // The strike-through marks this as the pre-discount price.
                text = "normaily ${product?.original_price}"
                paint.isAntiAlias = true
                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG//中划线
            }
        }
        //预加载商品
        ProductRepo.productService.getPaymentWays(RequestParams().build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(ProductSubscriber(null))
    }

    override fun initView(view: View?) {
        // Back presses and outside taps dismiss the dialog without logging "pop_recharge_close".
        // Only the close button logs it.
        setDialogCancelable(true)
        setDialogCanceledOnTouchOutside(true)
        val animator: ValueAnimator = ValueAnimator.ofFloat(0.8f, 1.0f).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                // Example: at fraction 0.25, scale is 0.85 and alpha is 0.75. Past fraction 0.8,
                // alpha stays at 0.2.
                val alpha = max(1 - animation.animatedFraction, 0.2f)
                binding.animView.scaleX = scale
                binding.animView.scaleY = scale
                binding.animView.alpha = alpha
            }
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        binding.animView.animateWhileAttached(animator)

        binding.ivClose.setOnClickListener {
            // The close button stops the infinite animation directly. The other exit paths stop it
            // when the view leaves the window.
            animator.cancel()
            listener?.closeDialog()
            trackPayEvent("pop_recharge_close")
            dismissDialog()
        }

        // The dialog dismisses whether or not a product exists and whether or not goRecharge
        // already dismissed it.
        binding.btnSend.setOnClickListener {
            product?.let { it1 -> goChargeProduct(it1) }
            dismissDialog()
        }
        // A tap on the full-size image buys the same way as btnSend.
        binding.ivWholeBg.setOnClickListener {
            product?.let { it1 -> goChargeProduct(it1) }
            dismissDialog()
        }
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
        product = bundle?.getParcelable("product")
    }

    override fun payFinish(successful: Boolean) {
        if (successful) {
            dismissDialog()
        }
    }

    override fun reportCallLocation() {

    }


    /**
     * Fills fixed popup fields on the shared payEventValue object. packages_show_v1 gets one
     * package object when product is set and an empty array otherwise.
     */
    private fun trackPayEvent(event: String) {
        val payEvent = payEventValue
        payEvent.pop_type = "first_vip_popup"
        payEvent.pop_code = "8002"
        val array = JSONArray()
        product?.let {
            payEvent.item_id = it.id.toString()
            payEvent.item_name = it.name
            payEvent.item_money_amount = it.goo_price
            val packageJson = JSONObject()
            packageJson.put("package_id", product?.id.toString())
            packageJson.put("package_name", product?.name.toString())
            packageJson.put("package_price", product?.goo_price.toString())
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
        // "pop_recharge_continue" is logged only when a product exists, because goChargeProduct is
        // only called with a non-null product.
        trackPayEvent("pop_recharge_continue")
        if (goRecharge(mSource, product)) dismissDialog()
    }

    fun showPopupWindow(context: Context, source: String?, product: Product) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putParcelable("product", product)
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
        // The dialog shows the product passed in here. Nothing in this dialog reads the result of
        // loadFirstChargeProduct.
        CountdownState.loadFirstChargeProduct()
    }

}
