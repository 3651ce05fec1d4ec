/*
 * Lists card products in item_card_layout and keeps a single checked product. setChecked sets the
 * flags and redraws the rows, getCheckedProduct reads the flag back, and convert shows it as the
 * selected state of the row and its price.
 */
package com.cb.storeui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseViewHolder
import com.cb.storeui.R
import com.net.httpworker.entity.Product
import java.util.NoSuchElementException

class CardProductAdapter : BaseQuickAdapter<Product, BaseViewHolder>(R.layout.item_card_layout) {
    override fun getItemId(position: Int): Long {
        // Each item id is its position, so ids follow positions when the list changes.
        return position.toLong()
    }

    fun getCheckedProduct(): Product? {
        try {
            // single throws NoSuchElementException when no item is checked and
            // IllegalArgumentException when more than one is; both cases return null.
            return data.single { it.isChecked }
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        return null
    }

    fun setChecked(position: Int) {
        // The item is read before any flags are cleared, so an out-of-range position throws while
        // the old selection is still unchanged.
        val item = data[position]

        data.forEach { it.isChecked = false }

        item.isChecked = true
        notifyItemChanged(position, 0)
        // The whole range is rebound so the row that was checked before also redraws as unchecked.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun convert(helper: BaseViewHolder?, item: Product?) {
        if (helper == null) return
        helper.setText(R.id.tvCardNum, item?.name)
        helper.setText(R.id.tvPrice, "${item?.display_unit}${item?.display_price}")
        helper.setText(R.id.tvDiscount, item?.discount)

        val parentLayout = helper.getView<ConstraintLayout>(R.id.cslRoot)
        val price = helper.getView<TextView>(R.id.tvPrice)
        val discount = helper.getView<TextView>(R.id.tvDiscount)

        // Both flags are set on every bind, so a recycled row never keeps the selection of its
        // previous item.
        parentLayout.isSelected = item?.isChecked == true
        price.isSelected = item?.isChecked == true

        // The discount view is hidden for an item without a discount and shown otherwise, so a
        // recycled holder always matches its item. A null discount also short-circuits at
        // isEmpty before the !!.
        if (TextUtils.isEmpty(item?.discount) || item?.discount?.length!! <= 0
        ) discount.visibility = View.GONE
        else discount.visibility = View.VISIBLE
    }
}
