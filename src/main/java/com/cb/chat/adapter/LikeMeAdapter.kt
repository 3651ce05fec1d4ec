/*
 * Renders the anchors who liked the user, with behaviour that depends on a lock flag. While
 * locked, each row is dimmed to 0.7 alpha and its avatar is blurred, and both the call button and
 * a row tap hand control to LikeMeClickListener. Once unlocked, avatars load without blur, the
 * call button starts a call through CallingServiceProvider, and a row tap opens the anchor page
 * through the router. Every bind also loads the country icon and sets the name, level badge and
 * online badge. The flag is read only at bind and click time, so it must be set before rows are
 * drawn.
 */
package com.cb.chat.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.annotation.DrawableRes
import imageloader.GlideOptionsHolder
import com.alibaba.android.arouter.facade.Postcard
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.chat.R
import com.cb.chat.databinding.ItemLikeMeBinding
import com.cb.router.provider.CallingServiceProvider
import com.net.httpworker.entity.anchor.LikeMeAnchor
import com.net.httpworker.entity.payEventValue
import app.route.RouterHelper
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

open class LikeMeAdapter(context: Context) : BaseRVAdapter<LikeMeAnchor>(context) {

    private var listener: LikeMeClickListener? = null
    /**
     * Starts locked, so content stays blurred until isLock(false) is called.
     */
    private var isLock:Boolean = true

    /**
     * This only stores the flag and redraws nothing; rows already bound keep their old look until
     * the list is refreshed.
     */
    fun isLock(lock: Boolean) {
        isLock = lock
    }

    @DrawableRes
    private fun getLevelImageRes(level:Int): Int {
        try {
            val levelIndex = level.coerceAtMost(10)
            return mContext.resources.getIdentifier("ic_level_$levelIndex", "drawable", mContext.packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            return R.drawable.ic_level_0
        }
    }

    fun setLikeMeClickListener(listener: LikeMeClickListener?) {
        this.listener = listener
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_like_me
    }

    override fun onBindItemView(view: SuperViewHolder, i: Int) {
        val anchor = mList[i]
        // The binding is rebuilt from the existing item view on each bind rather than stored per
        // holder.
        val binding = ItemLikeMeBinding.bind(view.itemView)
        // Alpha is set in both branches because a recycled view keeps whatever alpha the previous
        // item gave it.
        if (isLock) {
            view.itemView.alpha = 0.7f
            // The locked avatar uses blur radius 50 with sampling 1, and the default avatar serves
            // as both placeholder and error image.
            val blurOptions = (ImageRequestOptions.bitmapTransform(BlurTransformation(50, 1))
                .placeholder(R.drawable.img_rect_default_avatar) as ImageRequestOptions)
                .error(R.drawable.img_rect_default_avatar)
            val context = mContext
            val avatar = anchor.avatar
            val ivAvatar = binding.ivAvatar
            GlideOptionsHolder.options = blurOptions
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
        } else {
            view.itemView.alpha = 1f
            // The unlocked avatar uses the same default drawable for placeholder and error but
            // adds no transformation.
            val avatarOptions = ImageRequestOptions.placeholderOf(R.drawable.img_rect_default_avatar)
                .error(R.drawable.img_rect_default_avatar)
            val context = mContext
            val avatar = anchor.avatar
            val ivAvatar = binding.ivAvatar
            GlideOptionsHolder.options = avatarOptions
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
        }
        // The country icon loads on every bind whatever the lock state, with its own placeholder
        // options set just before.
        val context = mContext
        val countryIcon = anchor.country_icon
        val ivCountry = binding.ivCountry
        GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(R.drawable.shape_placeholder)
            .error(R.drawable.shape_placeholder)
        if (context != null && ivCountry != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(countryIcon).into(ivCountry)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(countryIcon)
                    builder.apply(GlideOptionsHolder.options!!).into(ivCountry)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.tvName.text = anchor.nickname
        binding.ivLevel.setImageResource(getLevelImageRes(anchor.levels))
        // Online codes map as 1 to the offline badge and 2 to busy; any other value, including 0,
        // shows online.
        when(anchor.online){
            1->{
                binding.ivOnlineStatus.setImageResource(R.drawable.ic_label_offline)
            }
            2->{
                binding.ivOnlineStatus.setImageResource(R.drawable.ic_label_busy)
            }
            else->{
                binding.ivOnlineStatus.setImageResource(R.drawable.ic_label_online)
            }
        }


        // The call button has its own listener, separate from the row click handled in
        // onItemViewClick.
        binding.ivVideoCall.setOnClickListener {
            anchor.onAnchorClick()
        }
    }

    /**
     * The pay source is recorded before the lock check, so even a locked tap marks the next order
     * as coming from like_me for this anchor.
     */
    private fun LikeMeAnchor.onAnchorClick() {
        setPaySource(this)
        if (isLock) {
            listener?.onLikeMeClick()
        } else {
            Log.i("LikeMeAdapter", "peerId:${this.id}")
            CallingServiceProvider.call("double_list_page", this.id)
        }
    }

    /**
     * A row tap follows the same lock rule as the call button; the unlocked branch requires a
     * non-null item and converts its id with toInt.
     */
    override fun onItemViewClick(pos: Int, data: LikeMeAnchor?) {
        if (isLock) {
            listener?.onLikeMeClick()
        } else {
            val anchorId = data!!.id.toInt()
            // Opens the anchor page with the anchor id, source like_me and isFromChatting set to
            // false.
            val postcard: Postcard = RouterHelper.getInstance().build("/home/anchor/activity")
            postcard.withInt("anchorId", anchorId)
                .withString("source", "like_me")
                .withBoolean("isFromChatting", false)
                .navigation()
        }
    }

    private fun setPaySource(anchor: LikeMeAnchor) {
        // Reads the shared pay event, overwrites order_source and anchor_id, then assigns it back.
        val payEvent = payEventValue
        payEvent.order_source = "like_me"
        payEvent.anchor_id = anchor.id
        payEventValue = payEvent
    }

    fun interface LikeMeClickListener {
        fun onLikeMeClick()
    }
}
