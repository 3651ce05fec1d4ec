/*
 * Lists Payment options, loading each icon with Glide, and shows a check mark on the row at
 * clickPosition. setCheck moves the mark and redraws all rows. getSelectedItem returns the Payment
 * at that index, or null when data is empty.
 */
package com.cb.storeui.adapter

import android.widget.ImageView
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseViewHolder
import com.cb.storeui.R
import com.library.common.ext.gone as hide
import com.library.common.ext.visible as show
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.Payment
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

class PayMethodAdapter :
    BaseQuickAdapter<Payment, BaseViewHolder>(R.layout.item_pay_method) {

    /**
     * Starts at 0, so the first payment is checked by default.
     */
    private var clickPosition = 0

    /**
     * Guards only against empty data, so clickPosition must stay below data.size.
     */
    fun getSelectedItem() = if (data.isEmpty()) null else data[clickPosition]

    fun setCheck(position: Int) {
        clickPosition = position
        // Rebinds every row so the previously checked row hides its mark.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: Payment?) {
        if (helper == null) return
        val ivPayMethod = helper.getView<RoundedImageView>(R.id.ivPayMethod)
        val ivSelected = helper.getView<ImageView>(R.id.ivSelected)
        val context = mContext
        val iconUrl = item?.icon
        // Assigns the shared GlideOptionsHolder.options on every bind, so missing and failed icons
        // both show shape_placeholder.
        GlideOptionsHolder.options = ImageRequestOptions
            .placeholderOf(R.drawable.shape_placeholder) // 占位图
            .error(R.drawable.shape_placeholder) // 错误占位图
        // A load error is printed and the row still gets its check state below.
        try {
            if (ivPayMethod != null) {
                context?.run {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(this).load(iconUrl).into(ivPayMethod)
                    } else Glide.with(this).load(iconUrl)
                        .apply(GlideOptionsHolder.options!!)
                        .into(ivPayMethod)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // With clickPosition 1, only the second row shows the mark.
        if (helper.bindingAdapterPosition == clickPosition) {
            ivSelected.show()
        } else ivSelected.hide()
    }

}
