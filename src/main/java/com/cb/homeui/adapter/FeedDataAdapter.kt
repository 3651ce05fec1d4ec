/*
 * Binds anchor cards in a feed list, filling the avatar, country icon, level badge, name, online
 * state and call button from each AnchorBean. The call button records pay-event fields and then
 * starts a call through CallingServiceProvider. A tap on the card opens the anchor page through
 * the router and logs a click event with the card's position.
 */
package com.cb.homeui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import imageloader.GlideOptionsHolder
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.homeui.R
import com.cb.router.provider.CallingServiceProvider
import app.route.RouterHelper
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import com.library.common.ext.click as setOnClickWithInterval
import com.net.httpworker.entity.anchor.AnchorBean
import com.net.httpworker.entity.payEventValue
import analytics2.AnalyticsTracker
import imageloader.load as loadImg

class FeedDataAdapter(context: Context?) : BaseRVAdapter<AnchorBean>(context) {
    override fun getLayoutId(viewType: Int) = R.layout.item_feed_data

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val item = mList[position]
        val iv_avatar = holder?.getView<ImageView>(R.id.iv_avatar)
        val iv_video_call = holder?.getView<ImageView>(R.id.iv_video_call)
        val iv_online_status = holder?.getView<ImageView>(R.id.iv_online_status)
        val iv_level = holder?.getView<ImageView>(R.id.iv_level)
        val tv_name = holder?.getView<TextView>(R.id.tv_name)
        val iv_country = holder?.getView<ImageView>(R.id.iv_country)

        // The avatar is requested at 400 by 500 with a default placeholder; these options are
        // assigned to the shared holder just before the load reads them, so the else branch
        // applies them.
        GlideOptionsHolder.options = ImageRequestOptions().override(400, 500)
                .placeholder(R.drawable.img_rect_default_avatar)
        val context = mContext
        if (context != null && iv_avatar != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(item.avatar).into(iv_avatar)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(item.avatar)
                    builder.apply(GlideOptionsHolder.options!!).into(iv_avatar)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        iv_country?.loadImg(item.country_icon)
        iv_level?.setImageResource(getLevelImageRes(item.levels))
        tv_name?.text = item.nickname
        // Values 1, 2 and 3 pick the offline, busy and online labels; any other value sets no
        // image.
        when (item.online) {
            1 -> {
                iv_online_status?.setImageResource(R.drawable.ic_label_offline)
            }

            2 -> {
                iv_online_status?.setImageResource(R.drawable.ic_label_busy)
            }

            3 -> {
                iv_online_status?.setImageResource(R.drawable.ic_label_online)
            }
        }

        // Only 1 gets the free-call icon; 2 and every other value get the regular call icon.
        when (item.is_free) {
            1 -> {
                iv_video_call?.setImageResource(R.drawable.ic_home_call_free)
            }

            2 -> {
                iv_video_call?.setImageResource(R.drawable.ic_home_call)
            }

            else -> {
                iv_video_call?.setImageResource(R.drawable.ic_home_call)
            }
        }

        // The pay source is written before the call, so the event fields refer to this anchor when
        // the call starts.
        iv_video_call?.setOnClickWithInterval(1000L) {
            setPaySource(item)
            CallingServiceProvider.call("double_list_page", "${item.id}")
        }
    }

    override fun onItemViewClick(pos: Int, t: AnchorBean) {
        val anchorId = t.id
        RouterHelper.getInstance().build("/home/anchor/activity")
                .withInt("anchorId", anchorId)
                .withString("source", "profile_index")
                .withBoolean("isFromChatting", true)
                .navigation()
        // position_id is 1-based, so the first card reports 1.
        AnalyticsTracker.trackEvent("click_anchor",
                mapOf("anchor_id" to t.id,
                        "position_id" to pos + 1))
    }

    /**
     * 根据等级获取等级图标的资源 id
     */
    private fun getLevelImageRes(level: Int?): Int {
        // Clamps the level into 0..10 to build the drawable name: null or anything below 1 gives
        // ic_level_0, 12 gives ic_level_10, and 4 gives ic_level_4.
        var levelImg = 0
        level?.let {
            if (it >= 10) {
                levelImg = 10
            } else if (it > 0) {
                levelImg = it
            }
        }
        return try {
            val resName = "ic_level_$levelImg"
            // getIdentifier returns 0 when no drawable has that name; only a thrown exception
            // falls back to ic_level_0.
            mContext.resources.getIdentifier(resName, "drawable", mContext.packageName)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
    }

    private fun setPaySource(bean: AnchorBean) {
        // Updates fields on the shared pay event object and then writes it back through the
        // top-level property.
        val paySource = payEventValue
        paySource.order_source = "anchor_list_call_a"
        paySource.anchor_id = "${bean.id}"
        paySource.anchor_type = "${bean.sub_item}"
        payEventValue = paySource
    }
}
