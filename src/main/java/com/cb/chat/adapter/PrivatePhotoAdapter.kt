/*
 * Feeds a banner carousel with private media: onCreateHolder builds a full-size FrameLayout
 * holding one ImageView, and onBindView loads each item's url into that ImageView with a
 * placeholder, blurring it when the item is locked.
 */
package com.cb.chat.adapter

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.cb.chat.R
import com.net.httpworker.entity.anchor.PrivateMedia
import com.youth.banner.adapter.BannerAdapter
import imageloader.loadRes
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

open class PrivatePhotoAdapter(mData: List<PrivateMedia>?) :
    BannerAdapter<PrivateMedia, PrivatePhotoAdapter.ImageHolder>(mData) {

    open inner class ImageHolder(@NonNull view: View) : RecyclerView.ViewHolder(view)

    override fun onBindView(holder: ImageHolder, data: PrivateMedia, position: Int, size: Int) {
        val frameLayout = holder.itemView as FrameLayout
        /**
         * Relies on onCreateHolder having added the ImageView as the frame's first child.
         */
        val iv = frameLayout.getChildAt(0) as ImageView
        val options = ImageRequestOptions.placeholderOf(R.drawable.img_private_media_placeholder)
        /**
         * Locked media gets a blur transform merged into the placeholder options, so only a
         * blurred preview is shown; unlocked media uses the plain placeholder options.
         */
        if (data.is_lock){
            frameLayout.loadRes(
                data.url,
                iv,
                options.apply(ImageRequestOptions.bitmapTransform(BlurTransformation(50,5)))
            )
        }else{
            frameLayout.loadRes(
                data.url,
                iv,
                options
            )
        }


    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val context = parent.context
        val frameLayout = FrameLayout(context)
        var lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        frameLayout.layoutParams = lp
        val iv: ImageView = ImageView(parent.context)
        // -1, -1 equal MATCH_PARENT, so the image fills the frame; centred gravity keeps it in the
        // middle.
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        layoutParams.gravity = Gravity.CENTER
        iv.setLayoutParams(layoutParams)
        frameLayout.addView(iv)
        return ImageHolder(frameLayout)
    }


}
