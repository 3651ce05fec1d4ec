/*
 * Binds RankData rows for a vlayout linear section, with rankType deciding each row's look and
 * behaviour. With rankType 1, a row shows anchor income, an add icon and label, and no level
 * badge, and tapping the avatar or country area opens the anchor page and logs an analytics event.
 * Otherwise it shows a blurred avatar, country icon and code, total price and a level badge, and
 * taps do nothing. Displayed rank numbers start at 4 and are zero-padded below 10. Each bind sets
 * the shared GlideOptionsHolder.options before loading the avatar.
 */
package com.cb.homeui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.request.RequestOptions
import com.cb.base.adapter.BaseVLayoutAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.homeui.R
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.RankData

import jp.wasabeef.glide.transformations.BlurTransformation

import imageloader.GlideOptionsHolder

import com.alibaba.android.vlayout.layout.LinearLayoutHelper as h_2

import analytics2.AnalyticsTracker

class RankAdapter(context: Context, val rankType : Int) : BaseVLayoutAdapter<RankData>(context) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_rank
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        // holder is nullable, so every view lookup yields a nullable view and each later use goes
        // through ?.
        val avatar = holder?.getView(R.id.avatar_img) as RoundedImageView?
        val rankNum = holder?.getView(R.id.rank_num_tv) as TextView?
        val name = holder?.getView(R.id.name_tv) as TextView?
        val levelImg = holder?.getView(R.id.level_img) as ImageView?
        val coinNum = holder?.getView(R.id.coin_num_tv) as TextView?
        val userType = holder?.getView(R.id.country_img) as RoundedImageView?
        val userTypeName = holder?.getView(R.id.country_tv) as TextView?
        val countryLayout = holder?.getView(R.id.ll_country) as LinearLayout?
        val item = mList[position]
        if (rankType == 1) {
            // Clearing the shared options keeps a blur or placeholder set by an earlier bind from
            // carrying over to this load.
            GlideOptionsHolder.options = null
            GlideOptionsHolder.loadImage(mContext, item.avatar, avatar)
            // The country image slot is reused here for the add icon, drawn without the oval
            // shape.
            userType?.setOval(false)
            userType?.setImageResource(R.drawable.ic_rank_item_add)
            userTypeName?.text = mContext.getString(R.string.str_add)
        } else {
            GlideOptionsHolder.options = RequestOptions.bitmapTransform(BlurTransformation(50, 3))
            GlideOptionsHolder.loadImage(mContext, item.avatar, avatar)
            GlideOptionsHolder.loadCountryIcon(mContext, item.country_img, userType)
            userTypeName?.text = item.country_code
        }

        // Rank shown is position + 4: position 0 gives "04", position 5 gives "09", and position 6
        // gives "10" with no padding.
        val rankNumInt = position + 4
        var rankNumStr = "0$rankNumInt"
        if (rankNumInt > 9) {
            rankNumStr = "$rankNumInt"
        }
        rankNum?.text = rankNumStr
        name?.text = item.nickname
        levelImg?.setImageResource(getLevelImageRes(item.user_levels))
        levelImg?.visibility = if (rankType == 1) View.GONE else View.VISIBLE
        // The same text view shows anchor income for type 1 and total price otherwise.
        coinNum?.text = if (rankType == 1) item.anchor_income else item.total_price
        avatar?.setOnClickListener {
            if (rankType == 1) {
                val anchorId = item.user_id
                // A null or empty id ends the click, and ids that are not all digits are skipped
                // below, so only numeric ids reach the Int route parameter.
                if (anchorId.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                if (TextUtils.isDigitsOnly(anchorId)) {
                    val anchorIdInt = anchorId.toInt()
                    ARouter.getInstance().build("/home/anchor/activity")
                        .withInt("anchorId", anchorIdInt)
                        .withString("source", "rank")
                        .withBoolean("isFromChatting", false)
                        .navigation()
                    // The rank sent to analytics is the same padded string shown in the row, for
                    // example "04".
                    AnalyticsTracker.trackEvent("view_rang_anchor_profile", mutableMapOf<String, String>().apply {
                        put("anchor_id", anchorId)
                        put("rank", rankNumStr)
                    })
                }
            }
        }
        // Performs the same navigation as the avatar click, but logs the add-friends event, which
        // carries no rank.
        countryLayout?.setOnClickListener{
            if (rankType == 1) {
                val anchorId = item.user_id
                if (anchorId.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                if (TextUtils.isDigitsOnly(anchorId)) {
                    val anchorIdInt = anchorId.toInt()
                    ARouter.getInstance().build("/home/anchor/activity")
                        .withInt("anchorId", anchorIdInt)
                        .withString("source", "rank")
                        .withBoolean("isFromChatting", false)
                        .navigation()
                    trackAddFriendsEvent(anchorId)
                }
            }
        }
    }

    private fun trackAddFriendsEvent(anchorId: String) {
        AnalyticsTracker.trackEvent("rank_page_add_friends", mutableMapOf<String, String>().apply {
            put("anchor_id", anchorId)
        })
    }

    /**
     * 用户等级角标
     */
    private fun getLevelImageRes(level: Int?): Int {
        // Clamps the level to 0..10 before building the drawable name: null or -2 gives
        // "ic_level_0", 7 gives "ic_level_7", and 15 gives "ic_level_10".
        var level = if (level == null || level <= 0) 0 else level
        if (level >= 10) {
            level = 10
        }
        val res = "ic_level_$level"
        return try {
            // The id is looked up by name at runtime; the fallback to ic_level_0 applies only when
            // this lookup throws.
            val resId = mContext.resources.getIdentifier(res, "drawable", mContext.packageName)
            resId
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
    }

    /**
     * The section uses a plain LinearLayoutHelper, so rows stack in a single column.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return h_2()
    }
}
