/*
 * Shows Product offers in a RecyclerView with one row highlighted as selected. Each row shows the
 * name, a price built from display_unit and display_price, an optional bonus text with a coin
 * icon, and an optional discount label. selectPos holds the highlighted index. A tap on a row sets
 * it and rebinds every row so the old highlight clears, and getSelectProduct reads it back.
 * setSelectPos can preselect a row, and out-of-range values fall back to the first row.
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

class NormalVipAdapter(context: Context) :
    BaseRVAdapter<Product>(context) {
    /**
     * Index into mList of the highlighted row; it starts at 0, so the first product is selected by
     * default.
     */
    private var selectPos = 0

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_vip_purchase
    }

    fun getSelectProduct(): Product? {
        // Returns null when the list is empty or the index is out of range, e.g. the list shrinks
        // to 2 items while selectPos is still 4.
        return if (!mList.isNullOrEmpty() && selectPos in mList.indices) {
            mList[selectPos]
        } else {
            null
        }

    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val productLayout = holder?.getView<ConstraintLayout>(R.id.product_layout)
        val productNameTV = holder?.getView<TextView>(R.id.product_name_tv)
        val coinImg = holder?.getView<ImageView>(R.id.coin_img)
        val giveProductTv = holder?.getView<TextView>(R.id.give_product_tv)
        val priceTv = holder?.getView<TextView>(R.id.price_tv)
        val discountTv = holder?.getView<TextView>(R.id.discount_tv)
        val product = mList[position]
        productNameTV?.text = product.name
        // The unit is joined to the price with no separator, e.g. "$" and "9.99" give "$9.99".
        priceTv?.text = "${product.display_unit}${product.display_price}"
        giveProductTv?.text = product.bonus_describe
        // INVISIBLE keeps the space, so rows stay the same height with or without a bonus.
        if (product.bonus_describe.isNullOrEmpty()) {
            coinImg?.visibility = View.INVISIBLE
            giveProductTv?.visibility = View.INVISIBLE
        } else {
            coinImg?.visibility = View.VISIBLE
            giveProductTv?.visibility = View.VISIBLE
        }
        // Both branches set every styled property, because a recycled view keeps whatever state
        // the previous row gave it.
        if (selectPos == position) {
            productLayout?.isSelected = true
            discountTv?.isSelected = true
            priceTv?.setBackgroundResource(R.drawable.bg_shop_price)
            priceTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_vip_store_item_price_sel))
            discountTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_vip_store_item_discount_sel))
        } else {
            productLayout?.isSelected = false
            discountTv?.isSelected = false
            priceTv?.background = null
            priceTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_vip_store_item_price_unsel))
            discountTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_vip_store_item_discount_unsel))
        }
        // position is captured at bind time; rebinding the whole range redraws both the old and
        // the new selection.
        productLayout?.setOnClickListener {
            selectPos = position
            notifyItemRangeChanged(0, itemCount)
        }
        if (product.discount.isNullOrEmpty()) {
            discountTv?.visibility = View.INVISIBLE
        } else {
            discountTv?.visibility = View.VISIBLE
            discountTv?.text = product.discount
        }
    }

    /**
     * With 3 items, a pos of 5 or -1 gives 0. No notify call is made here, so rows already on
     * screen keep their old highlight until they are rebound.
     */
    fun setSelectPos(pos: Int) {
        if (pos < 0 || pos >= mList.size) {
            selectPos = 0
        } else {
            selectPos = pos
        }
    }

    var onClickListener: ((Product) -> Unit)? = null
}
