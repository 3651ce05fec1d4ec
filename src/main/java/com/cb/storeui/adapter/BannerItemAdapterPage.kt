/*
 * Binds each VipBannerDataBean in a banner to a page inflated from banner_vip_page and loads its
 * image resource into the top picture with Glide.
 */
package com.cb.storeui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.cb.storeui.R
import com.net.httpworker.entity.VipBannerDataBean
import com.youth.banner.adapter.BannerAdapter

class BannerItemAdapterPage(mDatas: List<VipBannerDataBean?>?, val mContext: Context)
    : BannerAdapter<VipBannerDataBean, ImageTitleHolderPage>(mDatas) {

    /**
     * The view is inflated with attachToRoot false because the banner's RecyclerView attaches the
     * holder itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolderPage {
        return ImageTitleHolderPage(
            (LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.banner_vip_page,
                    parent,
                    false
                ))
        )
    }

    override fun onBindView(
        holder: ImageTitleHolderPage?,
        data: VipBannerDataBean?,
        position: Int,
        size: Int
    ) {
        val binding = holder?.viewBinding
        if (binding != null) {
            val imageRes = data?.imageRes!!
            val imageView = binding.topPic
            if (mContext != null && imageRes != null && imageView != null) {
                try {
                    // The same resource is both the load target and the placeholder, so the
                    // picture appears at once; dontAnimate skips Glide's crossfade when a recycled
                    // page is rebound.
                    Glide.with(mContext).load(imageRes).placeholder(imageRes).dontAnimate().into(imageView)
                } catch (e: Exception) {
                    // A load failure is only printed, so the page stays bound without a picture.
                    e.printStackTrace()
                }
            }
        }
    }
}
