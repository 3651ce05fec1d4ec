/*
 * Binds a list of SubscriptBundle entries into item_subscript_bundle rows showing title, discount
 * and price, and passes a row tap to mListener with that row's position and item.
 */
package com.cb.homeui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.homeui.R
import com.net.httpworker.entity.anchor.SubscriptBundle

class SubscriptBundleAdapter(context: Context)
    : BaseRVAdapter<SubscriptBundle>(context) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_subscript_bundle
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val data = list[position]
        val titleTv = holder?.getView(R.id.title_tv) as TextView?
        val discountTv = holder?.getView(R.id.discount_tv) as TextView?
        val priceTv = holder?.getView(R.id.price_tv) as TextView?
        titleTv?.text = data.title
        discountTv?.text = data.discount
        priceTv?.text = data.price.toString()

        // Position and data are captured at bind time; mListener is read at tap time, and when
        // null the tap does nothing.
        holder?.itemView?.setOnClickListener(View.OnClickListener {
            mListener?.onItemClick(position, data)
        })
    }
}
