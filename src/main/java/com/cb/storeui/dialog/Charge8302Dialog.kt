/*
 * Shows a full-width, non-cancelable recharge popup for a single Product. showPopupWindow packs
 * the source and the product into a Bundle, and parseBundle reads them back. initData then either
 * shows the product's full background image from link_url, or fills in price, name, discount and a
 * countdown; in both cases it then requests payment ways. Tapping the product card or the
 * background starts the purchase through the listener and goRecharge, while the close button
 * routes through DialogCloseManager with code 8302. trackPayEvent builds each analytics payload
 * from the shared product field.
 */
package com.cb.storeui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import analytics2.AnalyticsTracker
import valvato.LifecycleTransformers
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.cb.http.repository.ProductRepo
import com.cb.storeui.DialogCloseManager
import com.cb.storeui.R
import com.cb.storeui.base.BaseChargeDialog
import com.cb.storeui.databinding.DialogCharge8302Binding
import com.facebook.appevents.l_2
import com.library.common.ext.gone
import com.library.common.ext.invisible
import com.library.common.ext.visible
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.getPayEventValue
import com.ui.view.CountDownView
import app.product.CountdownState
import app.product.ProductSubscriber
import request.RequestParams
import org.json.JSONArray
import org.json.JSONObject

class Charge8302Dialog : BaseChargeDialog() {

    /**
     * Null until getRootView inflates it, which is why every access below goes through ?. calls.
     */
    private var dialogBinding:DialogCharge8302Binding? = null
    private var product: Product? = null
    /**
     * The source tag from the arguments, empty when absent. It is passed to goRecharge and to the
     * close manager.
     */
    private var mSource = ""

    private val dialogCloseManager: DialogCloseManager by lazy {
        DialogCloseManager(this)
    }

    /**
     * Dismisses after the tap even when there is no product. When a product exists,
     * goChargeProduct has already dismissed the dialog if goRecharge returned true.
     */
    private fun onBuyButtonClick(view: View?) {
        product?.also {
            goChargeProduct(it)
        }

        dismissDialog()
    }

    // 关闭按钮
    private fun onCloseButtonClick(view: View?) {
        trackPayEvent("pop_recharge_close")

        dialogCloseManager.closeDialog(8302, mSource)
    }

    private fun goChargeProduct(product: Product) {
        // The listener is notified and the continue event is tracked before goRecharge runs. When
        // goRecharge returns false, the dialog stays open.
        listener?.goCharge(product)
        trackPayEvent("pop_recharge_continue")
        val goRecharge = goRecharge(mSource, product)
        if (goRecharge) {
            dismissDialog()
        }
    }

    /**
     * Hides the countdown row when the timer ends; onTick does nothing.
     */
    internal class CountDownListener(private val binding: DialogCharge8302Binding) : CountDownView.OnTickListener {
        override fun onTick() {

        }

        override fun onFinish() {
            binding.llCountDown.gone()
        }
    }

    private fun processCountDown(binding:DialogCharge8302Binding) {
        val endTime = CountdownState.countDown?:0L
        val nowTime: Long = System.currentTimeMillis()

        // CountdownState.countDown is handled as seconds, since only the current time is divided
        // by 1000. For example, an end of 1,700,000,100 and a now of 1,700,000,040,500 ms give
        // 1,700,000,040 s, leaving 60, so the view starts with 60,000 ms. A null end counts as 0,
        // which hides the row.
        val countDown = endTime - nowTime / 1000
        if (countDown <= 0) {
            binding.llCountDown.gone()
        } else {
            binding.llCountDown.visible()
            binding.tvCountDown.setTextColor(l_2.n(activity, R.color.color_dialog_count_down_text))
            binding.tvCountDown.setTextColonColor(l_2.n(activity, R.color.color_dialog_count_down_text))
            binding.tvCountDown.setOnTickListener(CountDownListener(binding))
            binding.tvCountDown.setTextBg(R.drawable.bg_count_down_8302)
            binding.tvCountDown.start(countDown * 1000)
        }
    }

    // 打点
    private fun trackPayEvent(eventName:String) {
        // The payload starts from getPayEventValue with a fixed pop_type and pop_code "8301".
        // Without a product, only an empty packages_show_v1 array is attached.
        val value = getPayEventValue()
        value.pop_type = "first_sku_popup"
        value.pop_code = "8301"
        val packages_show_v1 = JSONArray()
        product?.also {
            value.item_id = it.id.toString()
            value.item_name = it.name
            value.item_money_amount = it.goo_price

            // A single JSON entry for the shown product, with id, name and goo_price converted to
            // strings.
            val packsObj = JSONObject()
            packsObj.put("package_id", product?.id.toString())
            packsObj.put("package_name", product?.name.toString())
            packsObj.put("package_price", product?.goo_price.toString())
            packages_show_v1.put(packsObj)
        }

        value.packages_show_v1 = packages_show_v1

        AnalyticsTracker.trackEvent(eventName, value.toMap())
    }

    override fun reportCallLocation() {
    }

    override fun dismissDialog() {
        super.dismissDialog()
        // The countdown view is hidden after the base class has dismissed the dialog.
        dialogBinding?.tvCountDown?.gone()
    }


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogCharge8302Binding.inflate(inflater, container, false)
        return dialogBinding?.root
    }

    override fun parseBundle(bundle: Bundle?) {
        mSource = bundle?.getString("source")?:""
        // The keys match those written by showPopupWindow.
        product = bundle?.getParcelable("product")
    }

    override fun setDialogWidthRate(): Float {
        // MATCH_PARENT is the constant -1, so this returns -1.0F.
        return WindowManager.LayoutParams.MATCH_PARENT.toFloat()
    }

    override fun initData() {
        // A non-empty link_url switches to image mode. The composed content becomes invisible but
        // keeps its layout space, and the whole-background image is shown in its place.
        if (!product?.link_url.isNullOrEmpty()) {
            dialogBinding?.also {
                it.cslRealContent?.invisible()
                it.ivWholeBg?.visible()
            }
            val context = requireContext()
            //设置背景图片
            val url = product?.link_url
            val ivWholeBg = dialogBinding?.ivWholeBg
            // The shared GlideOptionsHolder options are cleared before this plain Glide load. Any
            // exception thrown while starting the load is printed and otherwise ignored.
            GlideOptionsHolder.options = null
            if (ivWholeBg != null) {
                try {
                    Glide.with(context).load(url).into(ivWholeBg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            dialogBinding?.discountPriceTv?.text = "${product?.display_unit}${product?.display_price}"
            dialogBinding?.productTv?.text = product?.name
            // The discount row is shown only when the product has discount text.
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

        //拉取商品
        ProductRepo.productService
            .getPaymentWays(RequestParams().build())
            .compose(LifecycleTransformers.forActivity(null))
            .subscribe(ProductSubscriber(null))
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        // Both the product card and the background image trigger the purchase, so whichever mode
        // initData chose stays tappable.
        val clickViews = arrayOf<View?>(dialogBinding?.cslProduct, dialogBinding?.ivWholeBg)
        val buyClickListener = View.OnClickListener { onBuyButtonClick(it) }
        for (clickView in clickViews) {
            clickView?.setOnClickListener(buyClickListener)
        }

        dialogBinding?.closeBtn?.setOnClickListener { onCloseButtonClick(it) }
    }

    override fun payFinish(successful: Boolean) {
        // Only a successful payment closes the dialog; a failed one leaves it open.
        if(successful) {
            dismissDialog()
        }
    }

    fun showPopupWindow(context: Context, source:String?, product:Product) {
        val bundle = Bundle()
        bundle.putString("source", source)
        bundle.putParcelable("product", product)
        // The dialog is shown first, then the pop_recharge event is tracked.
        showDialog(context, bundle)
        trackPayEvent("pop_recharge")
    }

    companion object {
        @JvmStatic
        fun onCloseButtonClick(dialog: Charge8302Dialog, view: View?) = dialog.onCloseButtonClick(view)
    }
}
