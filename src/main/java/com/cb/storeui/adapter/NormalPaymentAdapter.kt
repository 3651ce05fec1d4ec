/*
 * Lists payment methods with an icon, a name and a check mark, and remembers the clicked row as
 * the selected one. A click stores the position, rebinds every row so only that row shows the
 * selected icon, then tells the listener.
 */
package com.cb.storeui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.storeui.R
import com.net.httpworker.entity.Payment
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

open class NormalPaymentAdapter(context: Context) : BaseRVAdapter<Payment>(context) {

    /**
     * It starts at 0, so the first method shows as selected before any click.
     */
    private var clickPosition = 0

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_normal_payment
    }

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val ivLogo = holder.getView<ImageView>(R.id.iv_payment_icon)
        val ivCheck = holder.getView<ImageView>(R.id.iv_checked)
        val tvName = holder.getView<TextView>(R.id.payment_name_tv)

        val model = mList[position]
        val logo = model.icon
        val v_placeholder = R.drawable.shape_placeholder
        // As in the other adapters here, these shared options are rewritten on every bind with the
        // same placeholder and error drawable.
        GlideOptionsHolder.options =
            ImageRequestOptions.placeholderOf(v_placeholder).error(v_placeholder)
        if (mContext != null && ivLogo != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(mContext).load(logo).into(ivLogo)
                } else {
                    Glide.with(mContext).load(logo)
                        .apply(GlideOptionsHolder.options!!).into(ivLogo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        tvName.text = model.name

        // Both branches set the icon, so a recycled row never keeps the check mark of an earlier
        // row.
        if (clickPosition == position) {
            ivCheck.setBackgroundResource(R.drawable.ic_check_sel)
        } else {
            ivCheck.setBackgroundResource(R.drawable.ic_check_def)
        }
    }

    override fun onItemViewClick(position: Int, data: Payment) {
        clickPosition = position
        // A full rebind is needed because the previously selected row has to switch back to the
        // default icon.
        notifyDataSetChanged()
        // The listener is called after the rebind is queued, so it sees clickPosition already
        // updated.
        mListener?.onItemClick(position, data)
    }
}
