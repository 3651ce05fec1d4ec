/*
 * Renders the podium header of a ranking list: one bound item is a list of RankData whose first
 * three entries fill three fixed columns of item_rank_header. onBindItemView splits that list and
 * hands each entry to setTop1, setTop2 or setTop3, which set name, amount, level badge and avatar
 * and attach click handlers. rankType drives every branch: when it is 1 a column shows
 * anchor_income, hides the level badge, shows the add-friend icon, loads the avatar unblurred and
 * makes avatar and icon open the anchor profile; any other value shows total_price and the badge,
 * blurs the avatar, and the attached listeners do nothing. The companion functions repeat the
 * top-1 and top-2 click paths as static entry points that take the adapter and item as arguments.
 */
package com.cb.homeui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import imageloader.GlideOptionsHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.cb.base.adapter.BaseVLayoutAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.homeui.R
import com.library.common.ext.gone as hide
import com.library.common.ext.visible as show
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.RankData
import app.route.RouterHelper
import jp.wasabeef.glide.transformations.BlurTransformation
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import analytics2.AnalyticsTracker

/**
 * rankType is fixed per adapter instance, so every row this adapter binds uses the same mode; the
 * companion entries read it through their adapter argument.
 */
class RankHeaderAdapter(context: Context, val rankType: Int)
    : BaseVLayoutAdapter<List<RankData>>(context) {

    /**
     * Every row uses the same layout; viewType is not consulted.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_rank_header
    }

    /**
     * Builds a one-entry map holding the anchor id and sends it as the rank_page_add_friends
     * event; it is called after navigation by every add-friend path, inline or from the companion.
     */
    @Suppress("SameParameterValue")
    private fun trackAddFriendsEvent(anchorId: String) {
        val map = mutableMapOf<String, Any>()
        map["anchor_id"] = anchorId
        AnalyticsTracker.trackEvent("rank_page_add_friends", map)
    }

    /**
     * SingleLayoutHelper from vlayout places this adapter's content as a single block in the page,
     * which fits one header row holding all three columns.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    /**
     * getOrNull makes short lists harmless: with two entries top3Item is null, setTop3 returns at
     * once, and the third column's views keep whatever an earlier bind put there.
     */
    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        // 分为3列数据
        val dataList = mList[position]

        val top1Item = dataList.getOrNull(0)
        val top2Item = dataList.getOrNull(1)
        val top3Item = dataList.getOrNull(2)

        setTop1(holder, top1Item)
        setTop2(holder, top2Item)
        setTop3(holder, top3Item)
    }

    /**
     * Clamps the level to a drawable index from 0 to 10: null or level <= 0 gives 0, 1 to 9 pass
     * through, 10 and above give 10. For example level 15 looks up ic_level_10 and level -2 looks
     * up ic_level_0.
     */
    private fun getLevelImageRes(level: Int?): Int {
        val index = when {
            null == level -> 0
            level >= 10 -> 10
            level > 0 -> level
            else -> 0
        }

        // The drawable is found by name at runtime, so ic_level_0 through ic_level_10 are expected
        // as drawables in the app package; if the lookup throws, the catch returns ic_level_0
        // directly.
        try {
            return mContext.resources.getIdentifier("ic_level_$index", "drawable", mContext.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            return R.drawable.ic_level_0
        }
    }

    /**
     * Returns without touching any view when this slot has no entry. Views are fetched by the _1
     * ids and cast to nullable types, so a null holder or absent view skips that field instead of
     * failing.
     */
    private fun setTop1(holder: SuperViewHolder?, item: RankData?) {
        if (null == item) {
            return
        }
        val avatarImgView = holder?.getView(R.id.avatar_img_1) as RoundedImageView?
        val nameTv = holder?.getView(R.id.name_tv_1) as TextView?
        val coinNumTv = holder?.getView(R.id.coin_num_tv_1) as TextView?
        val levelImg = holder?.getView(R.id.level_img_1) as ImageView?
        val addFriendImg = holder?.getView(R.id.iv_add_friend_1) as ImageView?

        nameTv?.text = item.nickname
        // The amount column switches source with the mode: anchor_income when rankType is 1,
        // total_price otherwise.
        coinNumTv?.text = if (rankType == 1) item.anchor_income else item.total_price
        levelImg?.setImageResource(getLevelImageRes(item.user_levels))
        // The badge image is set in both modes but only shown when rankType is not 1.
        levelImg?.isVisible = rankType != 1

        if (rankType == 1) {
            addFriendImg?.show()
            // GlideOptionsHolder.options is shared state written on every bind: cleared here and
            // set to a blur in the other branch, so after a full bind it holds whatever the last
            // bound column chose.
            GlideOptionsHolder.options = null
            if (null != mContext && null != avatarImgView) {
                try {
                    // The load is wrapped in try/catch so a Glide failure, for example on a
                    // context whose activity is already destroyed, only prints a stack trace and
                    // the rest of the column still binds.
                    Glide.with(mContext).load(item.avatar).into(avatarImgView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            addFriendImg?.hide()
            // Blur with radius 50 and sampling 3 obscures avatars outside mode 1; the options are
            // stored in the holder first and read back for the load below.
            GlideOptionsHolder.options = ImageRequestOptions.bitmapTransform(BlurTransformation(50, 3))
            if (null != mContext && null != avatarImgView) {
                try {
                    if (null == GlideOptionsHolder.options) {
                        Glide.with(mContext).load(item.avatar).into(avatarImgView)
                    } else {
                        Glide.with(mContext).load(item.avatar).apply(GlideOptionsHolder.options!!)
                                .into(avatarImgView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Opens the anchor profile route with the id as an Int extra, source rank and
        // isFromChatting false, then logs view_rang_anchor_profile with rank 1 for this slot.
        val topDetailClickListener: View.OnClickListener = View.OnClickListener {
            if (rankType == 1) {
                val userId = item.user_id
                // The null-or-empty check comes before isDigitsOnly, so only a non-empty all-digit
                // id reaches toInt.
                if (userId.isNullOrEmpty()) {
                    return@OnClickListener
                }

                if (!TextUtils.isDigitsOnly(userId)) {
                    return@OnClickListener
                }

                RouterHelper.getInstance().build("/home/anchor/activity").withInt("anchorId", userId.toInt())
                        .withString("source", "rank").withBoolean("isFromChatting", false).navigation()
                val map = mutableMapOf<String, Any>()
                map["anchor_id"] = userId
                map["rank"] = 1
                AnalyticsTracker.trackEvent("view_rang_anchor_profile", map)
            }
        }

        // Same guards and navigation as the avatar click, but it logs rank_page_add_friends
        // through trackAddFriendsEvent; this code sends no friend request of its own.
        val addFriendClickListener: View.OnClickListener = View.OnClickListener {
            if (rankType == 1) {
                val userId = item.user_id
                if (userId.isNullOrEmpty()) {
                    return@OnClickListener
                }
                if (!TextUtils.isDigitsOnly(userId)) {
                    return@OnClickListener
                }

                RouterHelper.getInstance().build("/home/anchor/activity").withInt("anchorId", userId.toInt())
                        .withString("source", "rank").withBoolean("isFromChatting", false).navigation()
                trackAddFriendsEvent(userId)
            }
        }
        // Listeners are reassigned on each bind of this column, replacing those from the previous
        // item the holder showed.
        avatarImgView?.setOnClickListener(topDetailClickListener)
        addFriendImg?.setOnClickListener(addFriendClickListener)
    }

    /**
     * Mirrors setTop1 for the _2 views; apart from the view ids, the only difference is rank 2 in
     * the profile event.
     */
    private fun setTop2(holder: SuperViewHolder?, item: RankData?) {
        if (null == item) {
            return
        }
        val avatarImgView = holder?.getView(R.id.avatar_img_2) as RoundedImageView?
        val nameTv = holder?.getView(R.id.name_tv_2) as TextView?
        val coinNumTv = holder?.getView(R.id.coin_num_tv_2) as TextView?
        val levelImg = holder?.getView(R.id.level_img_2) as ImageView?
        val addFriendImg = holder?.getView(R.id.iv_add_friend_2) as ImageView?

        nameTv?.text = item.nickname
        coinNumTv?.text = if (rankType == 1) item.anchor_income else item.total_price
        levelImg?.setImageResource(getLevelImageRes(item.user_levels))
        levelImg?.isVisible = rankType != 1

        if (rankType == 1) {
            addFriendImg?.show()
            GlideOptionsHolder.options = null
            if (null != mContext && null != avatarImgView) {
                try {
                    Glide.with(mContext).load(item.avatar).into(avatarImgView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            addFriendImg?.hide()
            GlideOptionsHolder.options = ImageRequestOptions.bitmapTransform(BlurTransformation(50, 3))
            if (null != mContext && null != avatarImgView) {
                try {
                    if (null == GlideOptionsHolder.options) {
                        Glide.with(mContext).load(item.avatar).into(avatarImgView)
                    } else {
                        Glide.with(mContext).load(item.avatar).apply(GlideOptionsHolder.options!!)
                                .into(avatarImgView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        val topDetailClickListener: View.OnClickListener = View.OnClickListener {

            if (rankType == 1) {
                val userId = item.user_id
                if (userId.isNullOrEmpty()) {
                    return@OnClickListener
                }

                if (!TextUtils.isDigitsOnly(userId)) {
                    return@OnClickListener
                }

                RouterHelper.getInstance().build("/home/anchor/activity").withInt("anchorId", userId.toInt())
                        .withString("source", "rank").withBoolean("isFromChatting", false).navigation()
                val map = mutableMapOf<String, Any>()
                map["anchor_id"] = userId
                map["rank"] = 2
                AnalyticsTracker.trackEvent("view_rang_anchor_profile", map)
            }
        }

        val addFriendClickListener: View.OnClickListener = View.OnClickListener {
            if (rankType == 1) {
                val userId = item.user_id
                if (userId.isNullOrEmpty()) {
                    return@OnClickListener
                }
                if (!TextUtils.isDigitsOnly(userId)) {
                    return@OnClickListener
                }

                RouterHelper.getInstance().build("/home/anchor/activity").withInt("anchorId", userId.toInt())
                        .withString("source", "rank").withBoolean("isFromChatting", false).navigation()
                trackAddFriendsEvent(userId)
            }
        }
        avatarImgView?.setOnClickListener(topDetailClickListener)
        addFriendImg?.setOnClickListener(addFriendClickListener)
    }

    /**
     * Mirrors setTop1 for the _3 views with rank 3, passing the listeners inline; the companion
     * has no entries for this slot.
     */
    private fun setTop3(holder: SuperViewHolder?, item: RankData?) {
        if (null == item) {
            return
        }
        val avatarImgView = holder?.getView(R.id.avatar_img_3) as RoundedImageView?
        val nameTv = holder?.getView(R.id.name_tv_3) as TextView?
        val coinNumTv = holder?.getView(R.id.coin_num_tv_3) as TextView?
        val levelImg = holder?.getView(R.id.level_img_3) as ImageView?
        val addFriendImg = holder?.getView(R.id.iv_add_friend_3) as ImageView?

        nameTv?.text = item.nickname
        coinNumTv?.text = if (rankType == 1) item.anchor_income else item.total_price
        levelImg?.setImageResource(getLevelImageRes(item.user_levels))
        levelImg?.isVisible = rankType != 1

        if (rankType == 1) {
            addFriendImg?.show()
            GlideOptionsHolder.options = null
            if (null != mContext && null != avatarImgView) {
                try {
                    Glide.with(mContext).load(item.avatar).into(avatarImgView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            addFriendImg?.hide()
            GlideOptionsHolder.options = ImageRequestOptions.bitmapTransform(BlurTransformation(50, 3))
            if (null != mContext && null != avatarImgView) {
                try {
                    if (null == GlideOptionsHolder.options) {
                        Glide.with(mContext).load(item.avatar).into(avatarImgView)
                    } else {
                        Glide.with(mContext).load(item.avatar).apply(GlideOptionsHolder.options!!)
                                .into(avatarImgView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        avatarImgView?.setOnClickListener(View.OnClickListener {

            if (rankType == 1) {
                val userId = item.user_id
                if (userId.isNullOrEmpty()) {
                    return@OnClickListener
                }

                if (!TextUtils.isDigitsOnly(userId)) {
                    return@OnClickListener
                }

                RouterHelper.getInstance().build("/home/anchor/activity").withInt("anchorId", userId.toInt())
                        .withString("source", "rank").withBoolean("isFromChatting", false).navigation()
                val map = mutableMapOf<String, Any>()
                map["anchor_id"] = userId
                map["rank"] = 3
                AnalyticsTracker.trackEvent("view_rang_anchor_profile", map)
            }
        })

        addFriendImg?.setOnClickListener(View.OnClickListener {
            if (rankType == 1) {
                val userId = item.user_id
                if (userId.isNullOrEmpty()) {
                    return@OnClickListener
                }
                if (!TextUtils.isDigitsOnly(userId)) {
                    return@OnClickListener
                }

                RouterHelper.getInstance().build("/home/anchor/activity").withInt("anchorId", userId.toInt())
                        .withString("source", "rank").withBoolean("isFromChatting", false).navigation()
                trackAddFriendsEvent(userId)
            }
        })
    }

    /**
     * Static entry points that repeat the adapter's top-1 and top-2 click logic for a given
     * adapter and item, so a caller can run it without going through the bound listeners.
     */
    companion object {
        /**
         * Click entry used by the shared click dispatchers (FreeCallClickListener 4): opens the
         * first-place anchor's profile in anchor mode, as the top-1 avatar does.
         */
        @JvmStatic
        fun top1ProfileClick(adapter: RankHeaderAdapter, item: RankData, view: View?) {
            // Same guards as the inline listener: mode 1 only, then a non-empty, digits-only id
            // before toInt.
            if (adapter.rankType != 1) return
            val userId = item.user_id
            if (userId.isNullOrEmpty() || !TextUtils.isDigitsOnly(userId)) return
            RouterHelper.getInstance().build("/home/anchor/activity").withInt("anchorId", userId.toInt())
                .withString("source", "rank").withBoolean("isFromChatting", false).navigation()
            // The pair-based map carries the same two entries, anchor_id and rank 1, that the
            // inline listener fills by hand.
            AnalyticsTracker.trackEvent("view_rang_anchor_profile", mutableMapOf<String, Any>("anchor_id" to userId, "rank" to 1))
        }

        /** Dispatcher entry (DatePickClickListener 1): the second-place avatar's profile click. */
        @JvmStatic
        fun top2ProfileClick(adapter: RankHeaderAdapter, item: RankData, view: View?) {
            if (adapter.rankType != 1) return
            val userId = item.user_id
            if (userId.isNullOrEmpty() || !TextUtils.isDigitsOnly(userId)) return
            RouterHelper.getInstance().build("/home/anchor/activity").withInt("anchorId", userId.toInt())
                .withString("source", "rank").withBoolean("isFromChatting", false).navigation()
            // Identical to top1ProfileClick except that it reports rank 2.
            AnalyticsTracker.trackEvent("view_rang_anchor_profile", mutableMapOf<String, Any>("anchor_id" to userId, "rank" to 2))
        }

        /** Dispatcher entry (PrivateVideoClickListener 6): the first place's add-friend click. */
        @JvmStatic
        fun top1AddFriendClick(adapter: RankHeaderAdapter, item: RankData, view: View?) = addFriendClick(adapter, item)

        /** Dispatcher entry (ItemClickListener 4): the second place's add-friend click. */
        @JvmStatic
        fun top2AddFriendClick(adapter: RankHeaderAdapter, item: RankData, view: View?) = addFriendClick(adapter, item)

        /**
         * Shared by both add-friend entries. It may call the private trackAddFriendsEvent through
         * the adapter argument because the companion sits inside the class, so both entries log
         * rank_page_add_friends with the anchor id and no rank.
         */
        private fun addFriendClick(adapter: RankHeaderAdapter, item: RankData) {
            if (adapter.rankType != 1) return
            val userId = item.user_id
            if (userId.isNullOrEmpty() || !TextUtils.isDigitsOnly(userId)) return
            RouterHelper.getInstance().build("/home/anchor/activity").withInt("anchorId", userId.toInt())
                .withString("source", "rank").withBoolean("isFromChatting", false).navigation()
            adapter.trackAddFriendsEvent(userId)
        }
    }
}
