/*
 * Binds AnchorBean entries as match-history rows showing avatar, country icon, level badge and
 * name, and wires two actions. The video-call button stores pay-event attribution and then starts
 * a call. A row tap opens the anchor page and logs an analytics event. Avatar loading goes through
 * the shared GlideOptionsHolder.options, which this adapter overwrites on every bind.
 */
package com.cb.discover.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.discover.R
import com.cb.router.provider.CallingServiceProvider
import com.library.common.ext.click
import com.net.httpworker.entity.getPayEventValue
import com.net.httpworker.entity.setPayEventValue
import com.net.httpworker.entity.anchor.AnchorBean
import analytics2.AnalyticsTracker
import app.ui.loadImage
import app.route.RouterHelper
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

class MatchHistoryAdapter(context: Context) : BaseRVAdapter<AnchorBean>(context) {
    private fun getLevelImageRes(level: Int?): Int {
        // Clamps the level into 0..10: null, zero or negative gives 0, and anything from 10 up
        // gives 10. So 15 maps to "ic_level_10" and 3 maps to "ic_level_3".
        val safeLevel = when {
            level == null -> 0
            level >= 10 -> 10
            level > 0 -> level
            else -> 0
        }

        return try {
            val resName = "ic_level_$safeLevel"
            // getIdentifier looks the drawable up by name and returns 0 when no such resource
            // exists rather than throwing. The catch fallback therefore covers only failures
            // thrown by the lookup itself.
            mContext.resources.getIdentifier(
                resName,
                "drawable",
                mContext.packageName
            )
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
    }

    private fun setPaySource(anchorInfo: AnchorBean) {
        // Reads the shared pay-event value, overwrites the order source, anchor id and anchor
        // type, and writes the whole value back.
        val payEventValue = getPayEventValue()
        payEventValue.order_source = "match_history"
        payEventValue.anchor_id = "${anchorInfo.id}"
        payEventValue.anchor_type = "${anchorInfo.sub_item}"
        setPayEventValue(payEventValue)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_match_history
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val item = mList[position]
        val ivAvatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val ivVideoCall = holder?.getView<ImageView>(R.id.iv_video_call)
        val ivLevel = holder?.getView<ImageView>(R.id.iv_level)
        val tvName = holder?.getView<TextView>(R.id.tv_name)
        val ivCountry = holder?.getView<ImageView>(R.id.iv_country)
        val requestOptions = ImageRequestOptions().override(400, 500).placeholder(R.drawable.shape_history_bg)
        val context = this.mContext
        val avatar = item.avatar
        // Load the avatar through the shared request options
        GlideOptionsHolder.options = requestOptions
        if (context != null && ivAvatar != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(avatar).into(ivAvatar)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                    builder.apply(GlideOptionsHolder.options!!).into(ivAvatar)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        ivCountry?.loadImage(item.country_icon)
        ivLevel?.let{
            it.setImageResource(getLevelImageRes(item.levels))
        }
        tvName?.text = item.nickname
        if (ivVideoCall != null) {
            click(1000L, ivVideoCall) {
                // setPaySource runs before the call, so the attribution fields are already stored
                // when the call starts.
                setPaySource(item)
                CallingServiceProvider.call("match_history_list", item.id.toString())
            }
        }
    }

    override fun onItemViewClick(position: Int, bean: AnchorBean) {
        RouterHelper.getInstance().build("/home/anchor/activity").withInt("anchorId",bean.id).withString("source","profile_index").withBoolean("isFromChatting",true).navigation()
        // position_id is 1-based, so the first row (position 0) is sent as 1.
        AnalyticsTracker.trackEvent("click_anchor", mapOf("anchor_id" to bean.id,"position_id" to position+1))
    }

}
