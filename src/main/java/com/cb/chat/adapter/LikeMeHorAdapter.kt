/*
 * Binds anchors in the horizontal preview strip. When locked, avatars get blur radius 30 and the
 * default avatar as placeholder and error image. When unlocked, they load without blur, using the
 * shape placeholder and the default avatar on error. Every item tap opens LikeMeActivity and
 * tracks like_me_anchor_click with the anchor id and current lock state, through the companion
 * function that calls the private handler. The lock flag is read at bind and click time, and
 * LikeMeConversationAdapter sets it after clearing and before adding each first page.
 */
package com.cb.chat.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.chat.R
import com.cb.chat.ui.LikeMeActivity
import com.hjq.shape.view.ShapeView
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.anchor.LikeMeAnchor
import jp.wasabeef.glide.transformations.BlurTransformation
import imageloader.GlideOptionsHolder
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import analytics2.AnalyticsTracker
import java.util.HashMap

open class LikeMeHorAdapter(context: Context) : BaseRVAdapter<LikeMeAnchor>(context) {

    /**
     * Starts locked, so the strip is blurred until the owner passes false.
     */
    private var isLock: Boolean = true

    fun isLock(lock: Boolean) {
        isLock = lock
    }

    /**
     * Read-only access to the same flag that bind and click use.
     */
    fun getLock(): Boolean {
        return isLock
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_like_me_hor
    }

    override fun onBindItemView(view: SuperViewHolder, i: Int) {
        val anchor = mList[i]
        val userImg = view.getView<RoundedImageView>(R.id.user_img)
        val unLookView = view.getView<ShapeView>(R.id.un_look_view)

        // The flag chosen here also decides what a later tap reports, unless it changes in between
        // without a rebind.
        if (isLock) {
            val blurOptions = (ImageRequestOptions.bitmapTransform(BlurTransformation(30, 1))
                .placeholder(R.drawable.img_rect_default_avatar) as ImageRequestOptions)
                .error(R.drawable.img_rect_default_avatar)
            val context = mContext
            val avatar = anchor.avatar
            GlideOptionsHolder.options = blurOptions
            if (context != null && userImg != null) {
                try {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(context).load(avatar).into(userImg)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                        builder.apply(GlideOptionsHolder.options!!).into(userImg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            val avatarOptions = ImageRequestOptions.placeholderOf(R.drawable.shape_placeholder)
                .error(R.drawable.img_rect_default_avatar)
            val context = mContext
            val avatar = anchor.avatar
            GlideOptionsHolder.options = avatarOptions
            if (context != null && userImg != null) {
                try {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(context).load(avatar).into(userImg)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                        builder.apply(GlideOptionsHolder.options!!).into(userImg)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The listener is set again on every bind, so a recycled view reports the anchor it
        // currently shows.
        view.itemView.setOnClickListener { onHorAnchorClick(this, anchor, it) }

    }

    private fun onHorAnchorClick(anchor : LikeMeAnchor, view: View){
        // The intent is built from the tapped view's context but started from the adapter's
        // context; the activity starts before the event is tracked.
        val intent = Intent(view.context, LikeMeActivity::class.java)
        mContext.startActivity(intent)
        AnalyticsTracker.trackEvent("like_me_anchor_click", HashMap<String, Any>().apply {
            put("anchor_id", anchor.id)
            // locked_status records the flag at tap time, which can differ from how the item was
            // drawn if isLock changed without a rebind.
            put("locked_status", isLock)
        })
    }

    companion object {
        @JvmStatic
        fun onHorAnchorClick(adapter: LikeMeHorAdapter, anchor: LikeMeAnchor, view: View) = adapter.onHorAnchorClick(anchor, view)
    }
}
