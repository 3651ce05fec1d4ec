/*
 * Binds each IntimateFriend into an item_friend row: avatar and country flag through
 * GlideOptionsHolder.loadImage, nickname, an online dot, the intimacy value, a level badge found
 * by drawable name, and a subscription marker. Row clicks go to mListener with the position and
 * item.
 */
package com.cb.chat.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import imageloader.GlideOptionsHolder
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.chat.R
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.net.httpworker.entity.IntimateFriend

class FriendAdapter(context: Context?): BaseRVAdapter<IntimateFriend>(context) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_friend
    }

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val item: IntimateFriend = mList[position]
        val avatar = holder.getView(R.id.iv_avatar) as ImageView?
        val name = holder.getView(R.id.tv_name) as TextView
        val country = holder.getView(R.id.country_img) as ImageView?
        val online_status = holder.getView(R.id.online_status_img) as ImageView
        val intimate_values = holder.getView(R.id.intimate_values_tv) as TextView
        val level = holder.getView(R.id.level_img) as ImageView
        val subImg = holder.getView(R.id.sub_img) as ImageView
        GlideOptionsHolder.loadImage(mContext, item.anchor_avatar, avatar)
        name.setText(item.nickname)
        GlideOptionsHolder.loadImage(mContext, item.country_img, country)
        // Status 3 shows online, 2 shows busy, and every other value, including 0 or 1, shows
        // offline.
        online_status.setImageResource(
            when (item.online) {
                3 -> {
                    R.drawable.ic_point_online
                }
                2 -> {
                    R.drawable.ic_point_busy
                }
                else -> {
                    R.drawable.ic_point_offline
                }
            }
        )
        intimate_values.setText(item.intimate_value.toString())
        level.setImageResource(getLevelImageRes(item.intimate_levels))
        // Uses gone rather than invisible, so unsubscribed rows give up the marker's space.
        if (item.is_subscribe){
            subImg.visible()
        }else{
            subImg.gone()
        }
        // The lambda captures the position from this bind.
        holder.itemView.setOnClickListener {
            mListener?.onItemClick(position, item)
        }
    }

    /**
     * Clamps level to 0..10 and looks up drawable ic_level_N by name: null or -3 gives ic_level_0,
     * 7 gives ic_level_7, and 14 gives ic_level_10. getIdentifier returns 0 for a missing name
     * instead of throwing, so the catch fallback covers only exceptions.
     */
    private fun getLevelImageRes(level: Int?): Int {
        var levelNum=0
        if (level!=null) {
            levelNum=if (level>=10) 10 else if (level>0) level else 0
        }
        return try {
            mContext.getResources().getIdentifier(
                "ic_level_$levelNum",
                "drawable", mContext.getPackageName()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
    }
}
