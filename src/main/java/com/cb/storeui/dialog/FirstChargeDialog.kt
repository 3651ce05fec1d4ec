/*
 * Shows a full-width, non-cancelable popup offering one Product, which showPopupWindow packs into
 * a Bundle and parseBundle reads back. initData picks one of two layouts: when the product has a
 * link_url the whole popup becomes that image, otherwise price, name, discount and an optional
 * countdown are filled in. Clicks on the product area or the image start the charge flow through
 * goChargeProduct, while the close button hands over to DialogCloseManager. Each path reports an
 * analytics event built by trackPayEvent, and dismissDialog also hides the countdown view.
 */
package com.cb.storeui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import analytics2.AnalyticsTracker
import app.product.CountdownState
import app.product.ProductSubscriber
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.cb.http.repository.ProductRepo
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.base.BaseChargeDialog
import com.cb.storeui.databinding.DialogFirstChargeBinding
import com.facebook.appevents.l_2
import com.library.common.ext.gone
import com.library.common.ext.invisible
import com.library.common.ext.visible
import com.net.httpworker.entity.Product

import org.json.JSONArray
import org.json.JSONObject

class FirstChargeDialog : BaseChargeDialog() {

    /**
     * Set only in parseBundle; when the bundle has no product, clicks start no charge and only
     * dismiss the dialog.
     */
    private var product: Product? = null
    private var mSource = ""
    private val dialogCloseManager by lazy {
        DialogCloseManager(this)
    }

    /**
     * Assigned in getRootView; every later use goes through ?. so calls made before inflation do
     * nothing.
     */
    private var dialogBinding: DialogFirstChargeBinding? = null

    override fun reportCallLocation() {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return DialogFirstChargeBinding.inflate(inflater, container, false).also {
            this.dialogBinding = it
        }.root
    }

    override fun setDialogWidthRate(): Float {
        return WindowManager.LayoutParams.MATCH_PARENT.toFloat()
    }

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source") ?: ""
        product = bundle?.getParcelable("product")
    }

    override fun initView(view: View?) {
        // Back key and outside taps cannot close the popup, so it closes through the close button,
        // a product click or a successful payment.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        val onClickListener = View.OnClickListener(::onChargeClick)
        dialogBinding?.let {
            listOf(
                it.cslProduct,
                it.ivWholeBg
            ).forEach { v ->
                v?.setOnClickListener(onClickListener)
            }
            it.closeBtn?.setOnClickListener(::onCloseClick)
        }
    }

    override fun initData() {
        val urlText = product?.link_url
        // A non-empty link_url selects the image-only layout; cslRealContent is made invisible
        // rather than gone, so it still takes its space, and the texts and countdown are left
        // unset.
        if (!urlText.isNullOrEmpty()) {
            dialogBinding?.cslRealContent?.invisible()
            dialogBinding?.ivWholeBg?.visible()
            val context = requireContext()
            val imageUrl = product?.link_url
            val imageView = dialogBinding?.ivWholeBg
            GlideOptionsHolder.options = null
            // Exceptions thrown while starting the Glide load are printed and swallowed so the
            // dialog still shows.
            if (imageView != null) {
                try {
                    Glide.with(context).load(imageUrl).into(imageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // For example, display_unit "$" and display_price "4.99" give "$4.99".
            dialogBinding?.discountPriceTv?.text =
                String.format("%s%s", product?.display_unit, product?.display_price)
            dialogBinding?.productTv?.text = product?.name
            // llDiscount is shown only when discount has text.
            if (product?.discount.isNullOrEmpty()) {
                dialogBinding?.llDiscount?.gone()
            } else {
                dialogBinding?.llDiscount?.visible()
                dialogBinding?.tvDiscount?.text = product?.discount
            }
            dialogBinding?.let {
                processCountDown(it)
            }
        }
        // Runs for both layouts, after processCountDown has already read CountdownState.countDown.
        CountdownState.loadFirstChargeProduct()
    }

    /**
     * Turns the stored end time into remaining seconds; an end of 1000 and a clock of 940000 ms
     * leave 60, so the view starts with 60000 ms. A missing end time counts as 0, which hides the
     * row.
     */
    private fun processCountDown(binding: DialogFirstChargeBinding) {
        // The end time is kept in seconds
        val countDownLeft =
            (CountdownState.countDown ?: 0L) - System.currentTimeMillis() / 1000
        if (countDownLeft <= 0) {
            binding.llCountDown.gone()
        } else {
            binding.llCountDown.visible()
            val colorText = l_2.n(
                activity,
                R.color.color_dialog_count_down_text
            )
            binding.tvCountDown.setTextColor(colorText)
            binding.tvCountDown.setTextColonColor(colorText)
            // When the timer finishes, CountDownListener hides llCountDown.
            binding.tvCountDown.setOnTickListener(CountDownListener(binding))
            binding.tvCountDown.setTextBg(R.drawable.bg_count_down)
            // The remaining seconds are turned back into milliseconds for start.
            binding.tvCountDown.start(countDownLeft * 1000)
        }
    }

    /**
     * The bundle keys must match those read in parseBundle; the pop_recharge event is sent right
     * after showDialog is called.
     */
    fun showPopupWindow(context: Context, source: String?, product: Product) {
        val bundle = Bundle().apply {
            putString("source", source)
            putParcelable("product", product)
        }
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
    }

    /**
     * Fills the pay event value with the popup fields and, when product is set, its id, name and
     * goo_price, both as item fields and as a one-entry packages_show_v1 array; without a product
     * the array stays empty.
     */
    private fun trackPayEvent(eventName: String) {
        val payValue = com.net.httpworker.entity.getPayEventValue()
        payValue.pop_type = "first_sku_popup"
        payValue.pop_code = "8301"
        val packages_show_v1 = JSONArray()
        product?.run {
            payValue.item_id = id.toString()
            payValue.item_name = name
            payValue.item_money_amount = goo_price
            val item = JSONObject()
            item.put("package_id", product?.id.toString())
            item.put("package_name", product?.name.toString())
            item.put("package_price", product?.goo_price.toString())
            packages_show_v1.put(item)
        }
        payValue.packages_show_v1 = packages_show_v1
        AnalyticsTracker.trackEvent(eventName, payValue.toMap())
    }

    /**
     * A failed payment leaves the popup open.
     */
    override fun payFinish(successful: Boolean) {
        if (successful) {
            dismissDialog()
        }
    }

    /**
     * The listener is told first, then the continue event is sent; this method dismisses only when
     * goRecharge returns true.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        if (goRecharge(mSource, product)) {
            dismissDialog()
        }
    }

    override fun dismissDialog() {
        super.dismissDialog()
        dialogBinding?.tvCountDown?.gone()
    }

    private fun onCloseClick(view: View) {
        trackPayEvent("pop_recharge_close")
        // 8301 is the popup code of the first charge dialog
        dialogCloseManager.closeDialog(8301, mSource)
    }

    /**
     * The dialog is dismissed afterwards whether or not a product is set or goRecharge returned
     * true.
     */
    private fun onChargeClick(view: View) {
        product?.let {
            goChargeProduct(it)
        }
        dismissDialog()
    }

    companion object {
        /**
         * Static entry point that forwards to the private click handler; view must be non-null.
         */
        @JvmStatic
        fun onChargeClick(dialog: FirstChargeDialog, view: View?) = dialog.onChargeClick(view!!)
    }
}
