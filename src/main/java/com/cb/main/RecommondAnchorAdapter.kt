/*
 * Binds a list of anchors into recycler rows that show the nickname, level icon, country flag and
 * a rounded avatar. Taps on a row go to the optional onClickAction callback with the clicked item
 * and its position. Before each avatar load, a shared Glide options object is set with a default
 * round avatar as both placeholder and error image.
 */
package com.cb.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import app.ui.loadImage
import app.ui.setLevelIcon
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.anchor.AnchorBean
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

class RecommondAnchorAdapter(context: Context) : BaseRVAdapter<AnchorBean>(context) {

    /**
     * Receives the tapped item, which may be null, and its position. When the callback is unset,
     * taps run only the base adapter's handling.
     */
    var onClickAction: ((AnchorBean?, Int)->Unit)? = null

    override fun getLayoutId(viewType: Int): Int = R.layout.item_recommond_anchor

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        // Each view lookup allows a null holder, and a field whose view is null is left untouched.
        val iconImg = holder?.getView<RoundedImageView>(R.id.avatar_img)
        val nameTv = holder?.getView<TextView>(R.id.tvAnchorName)
        val ivCountry = holder?.getView<ImageView>(R.id.ivCountry)
        val ivLevel = holder?.getView<ImageView>(R.id.ivLevel)
        val bean = mList[position]
        nameTv?.text = bean.getNickname()
        ivLevel?.setLevelIcon(bean.getLevels())
        ivCountry?.loadImage(bean.getCountry_icon())
        val mContext = this.mContext
        val avatar = bean.getAvatar()
        val defaultAvatar = R.drawable.img_round_default_avatar
        // Options are reassigned on every bind, so the shared holder keeps this adapter's avatar
        // placeholder until other code replaces it.
        GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(defaultAvatar).error(defaultAvatar)
        if (mContext != null && iconImg != null) {
            // Exceptions thrown while starting the load are printed instead of breaking the bind.
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(mContext).load(avatar).into(iconImg)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(mContext).load(avatar)
                    builder.apply(GlideOptionsHolder.options!!).into(iconImg)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onItemViewClick(position: Int, t: AnchorBean?) {
        // The base handling runs first, then the callback.
        super.onItemViewClick(position, t)
        onClickAction?.invoke(t, position)
    }
}
