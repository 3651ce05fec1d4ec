/*
 * Shows a bottom-anchored charge dialog with a blurred image over a three-column grid of products,
 * and charges the selected product when pay is tapped. parseBundle fills the fields that initData
 * reads. getRootView creates the binding that initView and initData use. initView builds the
 * adapter that the shared observer fills once the product request answers. A pay tap goes through
 * the companion onPayClick, takes the adapter's current selection and hands it to goChargeProduct.
 */
package com.cb.storeui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.http.BaseResponse
import com.cb.http.repository.ProductRepo
import com.cb.storeui.R
import com.cb.storeui.base.BaseChargeDialog
import com.cb.storeui.databinding.DialogPrivateMediaBinding
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProductData
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import valvato.LifecycleBinder
import imageloader.GlideOptionsHolder
import net.ResponseObserver
import request.RequestParams
import jp.wasabeef.glide.transformations.BlurTransformation

class PrivateMediaDialog : BaseChargeDialog() {

    /**
     * Assigned in getRootView. Any access before that throws, because the property is lateinit.
     */
    private lateinit var dialogBinding: DialogPrivateMediaBinding

    private var imageUrl: String = ""
    private var type: Int = 0
    private var mSource: String = ""

    private var adapter: PrivateMediaProductAdapter?=null
    /**
     * Both request branches share this observer. handleResponse appends the response's list to the
     * adapter, and passes null if the response or its data is null. If the adapter was never
     * created, the response is dropped. Errors are ignored, so the grid stays empty.
     */
    private val observer = object : ResponseObserver<ProductData>(null) {

        override fun handleResponse(response: BaseResponse<ProductData>?) {
            adapter?.let {
                it.addAll(if (response != null) response.data?.list else null)
            }
        }

        override fun handleError(e: Throwable?) {
        }
    }

    /**
     * If the bundle or a key is missing, the strings become empty and type becomes 9004. That
     * value later selects the photo branch in initData.
     */
    override fun parseBundle(bundle: Bundle?) {
        imageUrl = bundle?.getString("imageUrl") ?: ""
        type = bundle?.getInt("type", 9004) ?: 9004
        mSource = bundle?.getString("source") ?: ""
    }

    override fun reportCallLocation() {
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so gravity and animation are set again each time the dialog is
        // shown. Calls are skipped when there is no dialog or window yet.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        this.dialog?.window?.setWindowAnimations(com.cb.base.R.style.ActionDialogAnimation)
    }

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        dialogBinding = DialogPrivateMediaBinding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun initView(view: View?) {
        // Back presses and outside taps are turned off here, so closing is left to closeBtn and to
        // a charge that dismisses.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        dialogBinding.productRecyclerview.layoutManager = GridLayoutManager(context, 3)
        // The adapter stays null without a context. Then onPayClick finds no product and the
        // observer discards results.
        adapter = context?.let { PrivateMediaProductAdapter(it) }
        dialogBinding.productRecyclerview.adapter = adapter

        dialogBinding.closeBtn.setOnClickListener {
            dismissDialog()
        }

        dialogBinding.payBtn.setOnClickListener { onPayClick(this, it) }
    }

    override fun initData() {
        // Builds a placeholder plus a blur transformation for the user image.
        val options = ImageRequestOptions.placeholderOf(R.drawable.shape_placeholder).apply(ImageRequestOptions.bitmapTransform(BlurTransformation(30, 1)))
        val ctx = context
        val userImg = dialogBinding.userImg
        // The options go through the shared GlideOptionsHolder, and the load below reads them back
        // from there.
        GlideOptionsHolder.options = options
        if (ctx != null && userImg != null) {
            try {
                if (options == null) {
                    Glide.with(ctx).load(imageUrl).into(userImg)
                } else {
                    Glide.with(ctx).load(imageUrl).apply(GlideOptionsHolder.options!!).into(userImg)
                }
            } catch (e: Exception) {
                // A failed load is only printed, and the dialog continues without the image.
                e.printStackTrace()
            }
        }

        // When type is 9004, the button shows the photo text, the player icon is hidden and
        // product_type is 9. Any other type gets the video text, a visible icon and product_type
        // 8.
        if (type == 9004){
            dialogBinding.payBtn.text = context?.getString(R.string.str_get_photo)
            dialogBinding.playerImg.gone()
            val params = RequestParams()
            params.put(9, "product_type")
            ProductRepo
                .productService
                .getGoodsPopupProducts(params.build())
                .compose(LifecycleBinder(lifecycle))
                .subscribe(observer)
        }else{
            dialogBinding.payBtn.text = context?.getString(R.string.str_get_video)
            dialogBinding.playerImg.visible()
            val params = RequestParams()
            params.put(8, "product_type")
            ProductRepo
                .productService
                .getGoodsPopupProducts(params.build())
                .compose(LifecycleBinder(lifecycle))
                .subscribe(observer)
        }
    }


    /**
     * The listener is told first. The dialog is dismissed only when goRecharge accepts the source
     * and product, and otherwise it stays open.
     */
    private fun goChargeProduct(product: Product) {
        listener?.goCharge(product)

        if (goRecharge(mSource, product)){
            dismissDialog()
        }
    }

    class PrivateMediaProductAdapter(val context: Context) : BaseRVAdapter<Product>(context) {
        /**
         * Starts at 1, so the second row is preselected. With a single item, no row is highlighted
         * (position 0 is not 1), yet getSelectProduct clamps to index 0 and returns that item.
         */
        private var selectIndex: Int = 1

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_private_media_product
        }

        override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
            val product = mList[position]

            val productLayout = holder?.getView<ConstraintLayout>(R.id.product_layout)
            val productNameTv = holder?.getView<TextView>(R.id.product_name_tv)
            val discountTv = holder?.getView<TextView>(R.id.discount_tv)
            val originPriceTv = holder?.getView<TextView>(R.id.origin_price_tv)
            val priceTv = holder?.getView<TextView>(R.id.price_tv)


            productLayout?.isSelected = position == selectIndex
            // INVISIBLE keeps the label's space, so rows with and without a discount keep the same
            // layout.
            discountTv?.visibility = if (!(product.discount.isNullOrEmpty())){
                View.VISIBLE
            } else{
                View.INVISIBLE
            }

            // A null discount renders as "null" here, but the label is invisible in that case.
            discountTv?.text = "${product.discount}"
            productNameTv?.text = product.name
            originPriceTv?.text = "${product.display_unit}${product.display_price}"
            priceTv?.text = "${product.describe}"

            // The tap stores the position captured at bind time. Every row is then rebound, so the
            // old highlight is cleared.
            productLayout?.setOnClickListener {
                selectIndex = position
                notifyItemRangeChanged(0, itemCount)
            }
        }

        fun getSelectProduct(): Product?{
            // Returns null only when the list is empty. Otherwise it reads the last selected index,
            // limited to the last item in the list.
            return if (mList.isNullOrEmpty()){
                null
            } else mList[selectIndex.coerceAtMost(mList.size - 1)]
        }
    }

    override fun payFinish(successful: Boolean) {
    }

    override fun setDialogHeightRate(): Float {
        return  -2f
    }

    override fun setDialogWidthRate(): Float {
        return -1f
    }

    companion object {
        @JvmStatic
        fun onPayClick(dialog: PrivateMediaDialog?, view: View?) {
            // The dialog must be non-null. When no product is available, the tap does nothing.
            val product = dialog!!.adapter?.getSelectProduct()
            product?.let {
                dialog.goChargeProduct(it)
            }
        }
    }
}
