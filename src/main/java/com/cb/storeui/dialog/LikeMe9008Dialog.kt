/*
 * Shows a popup that cannot be cancelled and offers one product next to the user's avatar.
 * initView loads the avatar and wires the two buttons. initData fetches the popup product list,
 * keeps only its first entry in product and fills the name and price views from it. Tapping the
 * product area does nothing until that fetch has set product. After that, a tap notifies listener
 * and starts a recharge, and the close button reports an event before dismissing.
 */
package com.cb.storeui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.cb.http.BaseResponse
import com.cb.http.repository.ProductRepo
import com.cb.http.repository.ReportRepo
import com.cb.storeui.base.BaseChargeDialog
import com.cb.storeui.databinding.DialogLikeMe9008Binding
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProductData
import imageloader.GlideOptionsHolder
import net.ResponseObserver
import request.RequestParams
import valvato.LifecycleBinder
import session.UserSession

class LikeMe9008Dialog : BaseChargeDialog() {

    /**
     * Set only by initData's response. It stays null when the request fails or returns no items,
     * and then the product tap does nothing.
     */
    private var product: Product? = null

    private lateinit var dialogBinding: DialogLikeMe9008Binding

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        dialogBinding = DialogLikeMe9008Binding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        val ctx = context
        val avatarUrl = UserSession.getInstance().getAvatar()
        // Avatar is loaded without extra request options
        GlideOptionsHolder.options = null
        if (ctx != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(ctx).load(avatarUrl).into(dialogBinding.avatarImg)
                } else {
                    Glide.with(ctx).load(avatarUrl).apply(GlideOptionsHolder.options!!)
                        .into(dialogBinding.avatarImg)
                }
            } catch (e: Exception) {
                // A failed load only prints the stack trace, and the dialog goes on without the
                // avatar.
                e.printStackTrace()
            }
        }

        dialogBinding.productLayout.setOnClickListener {
            product?.let {
                goChargeProduct(it)
            }
        }

        dialogBinding.closeBtn.setOnClickListener {
            ReportRepo.reportEvent(-1, "like_me_pop")
            dismissDialog()
        }

    }

    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)
        // listener is told first whatever the outcome. goRecharge gets an empty first argument,
        // and the dialog stays open whenever it returns false.
        if (goRecharge("", product)) {
            dismissDialog()
        }
    }

    override fun payFinish(successful: Boolean) {

    }

    override fun reportCallLocation() {

    }

    override fun initData() {
        ProductRepo.productService
            .getGoodsPopupProducts(RequestParams().apply { put(11, "product_type") }.build())
            .compose(LifecycleBinder(lifecycle))
            .subscribe(object : ResponseObserver<ProductData>(null) {
                override fun handleResponse(responseBody: BaseResponse<ProductData>?) {
                    // A null response or a null or empty list leaves the product null and the views
                    // unchanged.
                    product = responseBody?.data?.list?.firstOrNull()
                    product?.let {
                        dialogBinding.productNameTv.text = it.name.toString()
                        // Unit and amount are joined with no separator, so unit "$" and
                        // display_price "9.99" give "$9.99". The original price uses the same
                        // unit.
                        dialogBinding.priceTv.text = "${it.display_unit}${it.display_price}"
                        dialogBinding.originPriceTv.text =
                            "${it.display_unit}${it.original_price}"
                    }

                }

                // Errors are ignored, so product stays null and the text views keep their layout
                // defaults.
                override fun handleError(t: Throwable?) {

                }
            })
    }

    override fun setDialogWidthRate(): Float = 0.88f

}
