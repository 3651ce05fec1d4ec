/*
 * Shows each Banner as a full-size, center-cropped rounded image in a banner carousel and routes
 * taps on it. onCreateHolder builds the RoundedImageView in code. onBindView sets its corner
 * radius, loads the banner image and attaches a click listener that calls the companion's
 * onBannerClick. That function sends web banners to a web view at AppConfig.WEB_URL_PREFIX plus
 * the banner url, and otherwise opens InvitedActivity only for the url "userinvited" in any letter
 * case.
 */
package com.cb.mineui.adapter

import config.AppConfig
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import imageloader.GlideOptionsHolder.loadImage
import com.cb.mineui.activity.InvitedActivity
import com.facebook.appevents.l_2
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.Banner
import com.youth.banner.adapter.BannerAdapter
import app.route.RouterHelper

class BannerRoundImageAdapter(val data:List<Banner>) :
    BannerAdapter<Banner, BannerRoundImageAdapter.BannerRoundImageHolder>(data) {

    class BannerRoundImageHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerRoundImageHolder {
        /**
         * A null parent passes a null context to the view constructor.
         */
        val imageView = RoundedImageView(parent?.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerRoundImageHolder(imageView)
    }

    override fun onBindView(holder: BannerRoundImageHolder?, data: Banner?, position: Int, size: Int) {
        // The cast holds only because onCreateHolder always builds a RoundedImageView as the
        // holder's view.
        val imageView = holder?.view as RoundedImageView

        val context = holder.itemView.context
        imageView.cornerRadius = l_2.h(context, 12f).toFloat()

        val image =  data?.image

        loadImage(context,image,imageView)

        Log.i("BannerRoundImageAdapter", "image:${data?.image}")
        // The listener is set again on every bind, so a reused view acts on its current Banner.
        imageView.setOnClickListener { onBannerClick(data, context, it) }
    }

    companion object {
        @JvmStatic
        fun onBannerClick(data: Banner?, context: Context?, it: View) {
            Log.i("BannerRoundImageAdapter", "image:${data?.is_web}")
            // A null banner takes the else branch, where the null url matches no case and the tap
            // does nothing.
            if (data!=null&&data.is_web){
                RouterHelper.openWebView(AppConfig.WEB_URL_PREFIX+data.url)
            }else{
                // Any url other than "userinvited" is ignored, so a tap on that banner does
                // nothing.
                when(data?.url?.lowercase()){
                    "userinvited"->{
                        val intent = Intent(it.context, InvitedActivity::class.java)
                        // The intent is built from the view's context but started with the passed
                        // context; if that is null, nothing opens.
                        context?.startActivity(intent)
                    }
                }
            }
        }
    }

    
}
