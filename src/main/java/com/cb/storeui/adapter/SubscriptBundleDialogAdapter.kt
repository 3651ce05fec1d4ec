/*
 * Shows SubscriptBundle entries with their title, discount and price text, and passes each tap to
 * mListener along with the row index and the bundle.
 */
package com.cb.storeui.adapter

import android.content.Context
import android.widget.TextView
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.storeui.R
import com.net.httpworker.entity.anchor.SubscriptBundle

class SubscriptBundleDialogAdapter(context: Context) :
    BaseRVAdapter<SubscriptBundle>(context) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_subscript_bundle

    override fun onBindItemView(holder: SuperViewHolder?, pos: Int) {
        val bundle = list[pos]
        val tvTitle = holder?.getView<TextView>(R.id.title_tv)
        val tvDiscount = holder?.getView<TextView>(R.id.discount_tv)
        val tvPrice = holder?.getView<TextView>(R.id.price_tv)
        tvTitle?.text = bundle.title
        tvDiscount?.text = bundle.discount
        // toString shows the price as stored, with no unit or formatting.
        tvPrice?.text = bundle.price.toString()
        // pos is captured at bind time. The safe call makes the tap do nothing when mListener is
        // null.
        holder?.itemView?.setOnClickListener {
            mListener?.onItemClick(pos, bundle)
        }
    }
}
