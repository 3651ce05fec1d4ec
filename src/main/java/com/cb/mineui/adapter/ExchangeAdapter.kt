/*
 * Binds each Exchange row of item_exchange, putting the award and cost descriptions into the two
 * text views and loading the cost and award icons into their image views.
 */
package com.cb.mineui.adapter

import imageloader.GlideOptionsHolder.loadImage
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseViewHolder
import com.cb.mineui.R
import com.net.httpworker.entity.Exchange

class ExchangeAdapter : BaseQuickAdapter<Exchange, BaseViewHolder>(R.layout.item_exchange) {
    override fun convert(helper: BaseViewHolder, item: Exchange) {
        helper.setText(R.id.tv_diamonds_num,item.award_desc)
        helper.setText(R.id.tv_diamonds_price,item.cost_desc)
        loadImage(mContext,item.cost_icon,helper.getView(R.id.ivCost))
        loadImage(mContext,item.award_icon,helper.getView(R.id.iv_diamonds_logo))
    }
}
