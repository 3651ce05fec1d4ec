package com.cb.storeui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.storeui.databinding.BannerVipMenuBinding

/**
 * One page of the VIP popup's benefit banner.
 */
class ImageTitleHolder3(view: View) : RecyclerView.ViewHolder(view) {
    val viewBinding: BannerVipMenuBinding = BannerVipMenuBinding.bind(view)
}
