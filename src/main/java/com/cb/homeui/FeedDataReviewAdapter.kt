/*
 * Binds AnchorBean items into cards showing avatar, name, country and an online-status dot, with a
 * background colour that cycles by position. Tapping the video icon records the pay source in the
 * shared payEventValue and then starts a call through CallingServiceProvider. Tapping the item
 * opens the IM chat through ARouter and logs a click_anchor event. View types alternate between
 * even and odd positions, but both use the same layout.
 */
package com.cb.homeui

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import analytics2.AnalyticsTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.router.provider.CallingServiceProvider
import com.hjq.shape.layout.ShapeConstraintLayout
import com.library.common.ext.click
import com.net.httpworker.entity.PayEvent
import com.net.httpworker.entity.payEventValue
import com.net.httpworker.entity.anchor.AnchorBean
import imageloader.GlideOptionsHolder

class FeedDataReviewAdapter (context: Context?) : BaseRVAdapter<AnchorBean>(context) {
    private var TYPE_LEFT = 0
    private val TYPE_RIGHT = 1
    /**
     * The shared pay event is read, tagged with this list's order source, the anchor id and
     * sub_item, and then assigned back, so the payment flow that follows a call knows where the
     * call came from.
     */
    private fun setPaySource(bean: AnchorBean) {
        val payEvent: PayEvent = payEventValue
        payEvent.order_source = "anchor_list_call_a"
        payEvent.anchor_id = "" + bean.id
        payEvent.anchor_type = "" + bean.sub_item
        payEventValue = payEvent
    }

    /**
     * Even positions get the left type and odd positions the right; for example, position 3 gives
     * 3 % 2 = 1, which is TYPE_RIGHT.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position % 2 == 0) {
            TYPE_LEFT
        } else {
            TYPE_RIGHT
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_feed_data_review
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val t = mList[position]

        val cslRoot: ShapeConstraintLayout? = holder?.getView(R.id.cslRoot)
        val ivAvatar = holder?.getView<ImageView?>(R.id.iv_avatar)
        val ivVideoMsg = holder?.getView<ImageView?>(R.id.iv_video_msg)
        val ivOnlineStatus = holder?.getView<ImageView?>(R.id.iv_online_status)
        val tvName = holder?.getView<TextView?>(R.id.tv_name)
        val tvCity = holder?.getView<TextView?>(R.id.tv_country_name)
        // The background colour repeats every three items: positions 0, 3 and 6 share the first
        // colour, and 1, 4 and 7 share the second.
        when (position % 3) {
            0 -> cslRoot?.shapeDrawableBuilder?.run { setSolidColor(Color.parseColor("#2A3BFD")); intoBackground() }

            1 -> cslRoot?.shapeDrawableBuilder?.run { setSolidColor(Color.parseColor("#FF4444")); intoBackground() }

            2 -> cslRoot?.shapeDrawableBuilder?.run { setSolidColor(Color.parseColor("#DF34B6")); intoBackground() }

            else -> cslRoot?.shapeDrawableBuilder?.run { setSolidColor(Color.parseColor("#000000")); intoBackground() }
        }
        // The avatar is requested at 400×500 with a placeholder, and these options are stored into
        // the shared GlideOptionsHolder before loading.
        val options: RequestOptions = RequestOptions.overrideOf(400, 500)
            .placeholder(R.drawable.img_rect_default_avatar)
        val context = mContext
        GlideOptionsHolder.options = options
        if (context != null && ivAvatar != null) {
            // Exceptions from Glide are caught and printed, so a failed load doesn't stop the rest
            // of the item from binding.
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(t.avatar).into(ivAvatar)
                } else {
                    Glide.with(context).load(t.avatar).apply(GlideOptionsHolder.options!!).into(ivAvatar)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
            tvName?.text = t.nickname

        tvCity?.text = t.location.country_name


        // Online code 1 shows the offline dot, 2 the busy dot and 3 the online dot. Any other
        // value leaves whatever image the recycled view already had.
        when (t.online) {
            1 -> {
                ivOnlineStatus?.setImageResource(R.drawable.ic_point_offline)
            }

            3 -> {
                ivOnlineStatus?.setImageResource(R.drawable.ic_point_online)
            }

            2 -> {
                ivOnlineStatus?.setImageResource(R.drawable.ic_point_busy)
            }
        }

        // setPaySource runs before the call starts, so the pay event already holds this anchor
        // when the call begins.
        ivVideoMsg?.click(1000L) {
            setPaySource(t)
            CallingServiceProvider.call("home_review", t.id.toString())

        }
    }

    /**
     * Opens the chat with the anchor id as peerId and logs position + 1, which makes position_id
     * 1-based (the first item is logged as 1).
     */
    override fun onItemViewClick(position: Int, bean: AnchorBean) {

        ARouter.getInstance().build("/im/chat/activity")
            .withString("peerId", "${bean.id}").navigation()

        val map = mutableMapOf<String, Any>()
        map["anchor_id"] = bean.id
        map["position_id"] = position + 1
        AnalyticsTracker.trackEvent("click_anchor", map)

    }

}
