/*
 * Binds Product offers into the same item layout but shows no selection highlight, so every price
 * gets the same background and color. A tap on a row's root goes through handleItemClick to
 * onClickListener with that row's Product, so the caller does the choosing. selectPos is set by
 * setSelectPos and read by getSelectProduct, but it does not affect how rows are drawn.
 */
package com.cb.storeui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.storeui.R
import com.net.httpworker.entity.Product

class NormalVipPopAdapter(context: Context) :
    BaseRVAdapter<Product>(context) {
    /**
     * Starts at 0 and is changed only by setSelectPos.
     */
    private var selectPos = 0

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_vip_purchase
    }

    fun getSelectProduct(): Product? {
        // Null when the list is empty or selectPos is outside its indices.
        return if (!mList.isNullOrEmpty() && selectPos in mList.indices) {
            mList[selectPos]
        } else {
            null
        }

    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val cslRoot = holder?.getView<ConstraintLayout>(R.id.cslRoot)
        val productNameTV = holder?.getView<TextView>(R.id.product_name_tv)
        val coinImg = holder?.getView<ImageView>(R.id.coin_img)
        val giveProductTv = holder?.getView<TextView>(R.id.give_product_tv)
        val priceTv = holder?.getView<TextView>(R.id.price_tv)
        val discountTv = holder?.getView<TextView>(R.id.discount_tv)

        val product = mList[position]

        productNameTV?.text = product.name

        priceTv?.text = "${product.display_unit}${product.display_price}"
        giveProductTv?.text = product.bonus_describe
        // GONE takes the bonus views out of the layout, so they use no space.
        if (product.bonus_describe.isNullOrEmpty()) {
            coinImg?.visibility = View.GONE
            giveProductTv?.visibility = View.GONE
        } else {
            coinImg?.visibility = View.VISIBLE
            giveProductTv?.visibility = View.VISIBLE
        }

        // The listener is set on every bind, so a recycled view reports its current product.
        cslRoot?.setOnClickListener { handleItemClick(this, product, it) }
        // Applied to every row alike, since no row is styled as selected.
        priceTv?.apply {
            setBackgroundResource(R.drawable.shape_positive_btn_bg)
            setTextColor(ContextCompat.getColor(mContext, R.color.color_product_price_text))
        }
        if (product.discount.isNullOrEmpty()) {
            discountTv?.visibility = View.GONE
        } else {
            discountTv?.visibility = View.VISIBLE
            discountTv?.text = product.discount
        }
    }

    /**
     * An out-of-range pos falls back to 0, e.g. -1 with 4 items.
     */
    fun setSelectPos(pos: Int) {
        if (pos < 0 || pos >= mList.size) {
            selectPos = 0
        } else {
            selectPos = pos
        }
    }

    var onClickListener: ((Product) -> Unit)? = null

    companion object {
        /**
         * Does nothing when no onClickListener is set.
         */
        @JvmStatic
        fun handleItemClick(adapter: NormalVipPopAdapter, product: Product, view: View?) {
            adapter.onClickListener?.invoke(product)
        }
    }
}
