/*
 * Shows new users as avatar-and-name rows and forwards row taps to the base adapter's listener
 * together with the item. Each avatar loads with a round default image as both placeholder and
 * error drawable, set on the shared Glide options holder just before the load.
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
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import com.net.httpworker.entity.SayHiBean

open class NewUserAdapter(context: Context) : BaseRVAdapter<SayHiBean>(context) {

    override fun getLayoutId(i: Int): Int {
        return R.layout.item_new_user
    }

    override fun onBindItemView(holder: SuperViewHolder, i: Int) {
        val iv_avatar = holder.getView<ImageView>(R.id.iv_avatar)
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        val item = mList[i]
        tv_name.text = item.nickname
        // Since the options are assigned right here, the load below takes the branch that applies
        // them.
        GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(R.drawable.img_round_default_avatar)
                .error(R.drawable.img_round_default_avatar)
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
    }

    override fun onItemViewClick(i: Int, t: SayHiBean) {
        // With no listener registered, the tap is ignored.
        if (mListener != null) {
            mListener.onItemClick(i, t)
        }
    }
}
