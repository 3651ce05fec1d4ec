/*
 * Shows each NewFriendBean as an item_friend_log row with nickname, content text, creation date,
 * an avatar that is blurred when the entry is locked, and an online dot; clicks go to mListener.
 * getItem gives bounds-checked access for callers outside binding.
 */
package com.cb.chat.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import util.TimeFormatUtils
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.chat.R
import com.net.httpworker.entity.NewFriendBean
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

class FriendLogAdapter(context: Context?) : BaseRVAdapter<NewFriendBean>(context) {

    fun getItem(position: Int): NewFriendBean? {
        // Returns null for an empty list or any position at or past itemCount; with three items,
        // position 3 gives null.
        return if (mList == null || mList.isEmpty() || position > itemCount - 1) {
            null
        } else mList[position]
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_friend_log
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val item: NewFriendBean = mList[position]
        val name = holder?.getView(R.id.tv_name) as TextView?
        val message = holder?.getView(R.id.log_tv) as TextView?
        val time = holder?.getView(R.id.tv_time) as TextView?
        val avatar = holder?.getView(R.id.iv_avatar) as ImageView?
        val onlineStatus = holder?.getView(R.id.online_status_img) as ImageView?
        name?.setText(item.nickname)
        message?.setText(item.content)
        // created_time is in seconds; multiplying by 1000 gives milliseconds, so 5 becomes 5000.
        time?.setText(TimeFormatUtils.formatDate(item.created_time * 1000))

        val requestOptions: ImageRequestOptions?
        if (item.is_lock) {
            // Locked entries get a blur with radius 30 and sampling 1; both branches use the
            // default avatar as both placeholder and error image.
            requestOptions = ImageRequestOptions.bitmapTransform(BlurTransformation(30, 1))
                .placeholder(R.drawable.icon_default_avatar).error(R.drawable.icon_default_avatar)
        } else {
            requestOptions = ImageRequestOptions.placeholderOf(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar)
        }
        // The options are stored on the shared holder and read back below; since both branches
        // build non-null options, the load applies them.
        GlideOptionsHolder.options = requestOptions
        if (this.mContext != null && avatar != null) {
            try {
                val imageUrl = item.getAvatar()
                if (requestOptions == null) {
                    Glide.with(this.mContext).load(imageUrl).into(avatar)
                } else {
                    Glide.with(this.mContext).load(imageUrl)
                        .apply(GlideOptionsHolder.options!!).into(
                            avatar
                        )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Online status here is a string: "2" is busy, "3" is online, and anything else is
        // offline.
        val resId: Int = when (item.getOnline()) {
            "2" -> R.drawable.ic_point_busy
            "3" -> R.drawable.ic_point_online
            else -> R.drawable.ic_point_offline
        }
        onlineStatus?.setImageResource(resId)

        holder?.itemView?.setOnClickListener(View.OnClickListener {
            mListener?.onItemClick(position, item)
        })
    }
}
