/*
 * Binds each GameInfo in the base adapter's list to an item_game_hot row. The icon is loaded into
 * the rounded image with Glide, the title and play count fill the two text views, and a row click
 * goes through the companion's handleItemClick to the base adapter's mListener. Binding expects
 * mList to be non-null and the position to lie inside it.
 */
package com.cb.gamekit.adapter

import android.view.View
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.gamekit.R
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.game.GameInfo
import imageloader.GlideOptionsHolder

class HotGameAdapter(context: Context) : BaseRVAdapter<GameInfo>(context) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_game_hot
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val item = mList!![position]
        val gameIv: RoundedImageView? = holder?.getView(R.id.game_img) as RoundedImageView?
        val gameNameTv: TextView? = holder?.getView(R.id.game_name_tv) as TextView?
        val gamePlayTv: TextView? = holder?.getView(R.id.play_count_tv) as TextView?
        val context = mContext
        val icon = item.icon
        // Clears the shared GlideOptionsHolder options so that placeholder options left there by
        // another screen, such as GiftDialog, are not applied to this icon.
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
                // A failed image load is only printed, so the title and play count below are still
                // bound.
                e.printStackTrace()
            }
        }
        gameNameTv?.text = item.game_title
        gamePlayTv?.text = item.play_count
        // The listener captures the position and item at bind time, and each bind replaces the
        // row's previous listener.
        holder?.itemView?.setOnClickListener { handleItemClick(this, position, item, it) }
    }

    companion object {
        @JvmStatic
        fun handleItemClick(adapter: HotGameAdapter, position: Int, item: GameInfo?, view: View?) {
            adapter.mListener?.onItemClick(position, item)
        }
    }
}
