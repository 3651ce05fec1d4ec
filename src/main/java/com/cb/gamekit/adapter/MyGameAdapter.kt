/*
 * Binds each GameInfo in the base adapter's list to an item_game_mine row, which shows only the
 * game icon. Like HotGameAdapter, it first clears the shared GlideOptionsHolder options, then
 * loads the icon with Glide and forwards row clicks to mListener with the position and item.
 */
package com.cb.gamekit.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.gamekit.R
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.game.GameInfo
import imageloader.GlideOptionsHolder

class MyGameAdapter(context: Context) : BaseRVAdapter<GameInfo>(context) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_game_mine
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val item = mList!![position]
        val gameIv: RoundedImageView? = holder?.getView(R.id.game_img) as RoundedImageView?
        val context = mContext
        val icon = item.icon
        // Resets the shared options so that placeholder settings stored by other screens do not
        // carry over to this load.
        GlideOptionsHolder.options = null
        if (context != null && gameIv != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(icon).into(gameIv)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(icon)
                    builder.apply(GlideOptionsHolder.options!!).into(gameIv)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The position captured here is the one from this bind, not a position read when the click
        // happens.
        holder?.itemView?.setOnClickListener {
            mListener?.onItemClick(position,item)
        }
    }
}
