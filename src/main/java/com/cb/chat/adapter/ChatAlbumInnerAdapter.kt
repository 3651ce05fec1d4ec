/*
 * Binds one album thumbnail in an anchor's profile preview. Each item's url is loaded with Glide
 * into a rounded image. The play icon is hidden for photos and shown for everything else.
 */
package com.cb.chat.adapter

import android.content.Context
import android.widget.ImageView
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseViewHolder
import com.cb.chat.R
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.anchor.AnchorProfileAlbum
import j1.f_2
import listener.OnItemClickListener

class ChatAlbumInnerAdapter(context: Context): BaseQuickAdapter<AnchorProfileAlbum,BaseViewHolder>(R.layout.layout_item_album_inner)  {

    override fun setOnItemClickListener( onItemClickListener: OnItemClickListener?) {
        super.setOnItemClickListener(onItemClickListener)
    }

    override
    fun convert(helper: BaseViewHolder?, item: AnchorProfileAlbum?) {
        // With no holder there is nothing to bind. A null item leaves the views as a recycled
        // holder last had them.
        if (helper == null) {
            return
        }
        val rivAlbum: RoundedImageView = helper.getView(R.id.rivAlbum)
        val ivVideoPlay: ImageView = helper.getView(R.id.ivVideoPlay)
        if (item != null) {
            // is_photo is nullable. Both false and null count as video and show the play icon.
            if (item.is_photo == true) {
                ivVideoPlay.gone()
            } else {
                ivVideoPlay.visible()
            }

            val mContext = mContext
            val data = item.url
            val errorResId = R.drawable.img_rect_default_avatar
            // Options are rebuilt on every bind and stored in the shared GlideOptionsHolder. The
            // default avatar is set as the error image, so a failed load shows it instead of a
            // blank view.
            GlideOptionsHolder.options = f_2.d(errorResId).error(errorResId)
            // With no adapter context the method returns before loading, and the image view keeps
            // its previous picture.
            mContext ?: return
            rivAlbum ?: return
            // Load errors are printed and not rethrown, so one bad item does not stop the list
            // from binding.
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(mContext).load(data).into(rivAlbum)
                } else {
                    Glide.with(mContext).load(data).apply(GlideOptionsHolder.options!!).into(rivAlbum)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
