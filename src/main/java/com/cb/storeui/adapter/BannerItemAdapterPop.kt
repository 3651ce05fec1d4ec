/*
 * Fills banner pages from banner_vip_menu with an image, an introduction and a title, all taken as
 * resource ids from each VipBannerDataBean. It also holds three avatar views that nothing in this
 * class assigns. doCallAnimate then uses them to play a delayed slide-in for page 2.
 */
package com.cb.storeui.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.cb.storeui.R
import com.facebook.appevents.l_2
import com.net.httpworker.entity.VipBannerDataBean
import com.youth.banner.adapter.BannerAdapter

class BannerItemAdapterPop(mDatas: List<VipBannerDataBean?>?,
                           val mContext: Context) :
    BannerAdapter<VipBannerDataBean, ImageTitleHolder3>(mDatas) {

    /**
     * Targets of doCallAnimate; they must be set from outside before it runs.
     */
    var avatarV1: RelativeLayout? = null
    var avatarV2: RelativeLayout? = null
    var avatarRoot: RelativeLayout? = null

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder3 {
        return (ImageTitleHolder3(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.banner_vip_menu,
                    parent,
                    false
                )
        ))
    }

    override fun onBindView(
        holder: ImageTitleHolder3?,
        data: VipBannerDataBean?,
        position: Int,
        size: Int
    ) {
        // Visibility is reset on each bind because holders are recycled between pages.
        holder?.viewBinding?.topPic?.visibility = View.VISIBLE
        val imageRes = data?.imageRes!!

        holder?.viewBinding?.let {
            val imageView = it.topPic
            if (mContext != null && imageRes != null && imageView != null) {
                try {
                    Glide.with(mContext).load(imageRes).placeholder(imageRes).dontAnimate()
                        .into(imageView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // mTag is a string resource id; a null id sets null text, which clears any text left from
        // a recycled page.
        holder?.viewBinding?.tvIntroduction?.let { tvContent ->
            tvContent.text = data.mTag?.let { mContext.getString(it) }
        }

        holder?.viewBinding?.tvTitle?.let {
            // intTitle works the same way as mTag: a null id clears the title.
            it.text = data.intTitle?.let { title -> mContext.getString(title) }
        }
    }

    fun doCallAnimate(position: Int) {
        // Only position 2 has an animation; every other position does nothing.
        if (position == 2) {
            val actuallyDragWidth: Float = l_2.o(mContext)
            // Each avatar moves through three keyframes: in from one side, past its rest point by
            // a small offset in the opposite direction, then back to 0. V1 mirrors V2 so the two
            // slide in from opposite sides.
            val animatorV2 = ObjectAnimator.ofFloat(avatarV2, "translationX",
                -actuallyDragWidth, l_2.h(mContext, 45f).toFloat(), 0f)
            val animatorV1 = ObjectAnimator.ofFloat(avatarV1, "translationX",
                actuallyDragWidth, -l_2.h(mContext, 45f).toFloat(), 0f)
            animatorV2.duration = 800
            animatorV1.duration = 800
            // A factor of 3 makes the slow-down near the end sharp, so the overshoot settles
            // gently.
            animatorV2.interpolator = DecelerateInterpolator(3f)
            animatorV1.interpolator = DecelerateInterpolator(3f)
//            设置初值
            avatarV2?.translationX = -actuallyDragWidth
            avatarV1?.translationX = actuallyDragWidth
            // The avatars wait at their start offsets for 350 ms before both animations start
            // together. If avatarRoot is null, nothing is posted and the animations never start.
            avatarRoot?.postDelayed({
                animatorV2.start()
                animatorV1.start()
            }, 350)

        }
    }
}
