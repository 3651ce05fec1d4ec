package com.cb.storeui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.storeui.databinding.BannerVipPageBinding

/**
 * One picture page of the VIP store banner.
 */
class ImageTitleHolderPage(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding: BannerVipPageBinding = BannerVipPageBinding.bind(view)
}
