/*
 * Shows diamond products in a list whose first row uses a separate header layout, colours and an
 * optional countdown. The row type comes from getItemViewType and picks the layout in getLayoutId.
 * onBindItemView fills both row types from the same Product fields. The countdown compares a
 * shared end time with the clock and hides its container when time runs out.
 */
package com.cb.storeui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.storeui.R
import com.facebook.appevents.l_2
import com.hjq.shape.layout.ShapeFrameLayout
import com.net.httpworker.entity.Product
import com.ui.view.CountDownView
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import app.product.CountdownState

open class NormalDiamondsAdapter(context: Context) : BaseRVAdapter<Product>(context) {

    private val TYPE_HEADER = 0 // 第一个

    private val TYPE_NORMAL = 1

    // Shows the countdown up to the stored end time (in seconds) or hides it once expired
    private fun processCountDown(layout: ShapeFrameLayout, countDownView: CountDownView) {
        val endTime = CountdownState.countDown
        val nowTime = System.currentTimeMillis() / 1000
        // Example: an end time of 1000 and a current time of 940 leave 60 seconds, and the view
        // starts with 60000 ms. A null end time counts as 0 and hides the countdown.
        val leftSeconds = if (endTime != null) endTime - nowTime else 0L
        if (leftSeconds <= 0) {
            layout.visibility = View.GONE
        } else {
            layout.visibility = View.VISIBLE
            val colorRes: Int = R.color.color_dialog_main_text
            countDownView.setTextColor(l_2.n(mContext, colorRes))
            countDownView.setTextColonColor(l_2.n(mContext, colorRes))
            countDownView.start(leftSeconds * 1000)
            // The listener holds only the container and hides it when the view reports that the
            // countdown has finished.
            countDownView.setOnTickListener(CountdownFinishListener(layout))
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        // The literal 0 is the value of TYPE_HEADER, so only position 0 gets the header layout.
        if (viewType == 0) return R.layout.item_diamond_top
        return R.layout.item_diamonds_list
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return TYPE_HEADER
        return TYPE_NORMAL
    }

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val ivCover = holder.getView<ImageView>(R.id.iv_diamonds_logo)
        val tvName = holder.getView<TextView>(R.id.tv_diamonds_num)
        val tvPrice = holder.getView<TextView>(R.id.tv_diamonds_price)
        val tvBonus = holder.getView<TextView>(R.id.tv_extra_vip)
        val tvDiscount = holder.getView<TextView>(R.id.tv_diamonds_discount)
        val FlCountDown = holder.getView<ShapeFrameLayout>(R.id.FlCountDown)
        val tvCountDown = holder.getView<CountDownView>(R.id.tvCountDown)

        val model = mList[position]
        val cover = model.cover
        val v_placeholder = R.drawable.shape_placeholder
        // The options are written to a shared holder on every bind, so other users of
        // GlideOptionsHolder see the same placeholder and error drawable.
        GlideOptionsHolder.options =
            ImageRequestOptions.placeholderOf(v_placeholder).error(v_placeholder)
        if (mContext != null && ivCover != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(mContext).load(cover).into(ivCover)
                } else {
                    Glide.with(mContext).load(cover)
                        .apply(GlideOptionsHolder.options!!).into(ivCover)
                }
            } catch (e: Exception) {
                // A failed load is printed and the rest of the row is still bound.
                e.printStackTrace()
            }
        }
        tvName.text = model.name
        // Unit and price are joined with no space between them, for example "$" and "4.99" give
        // "$4.99".
        tvPrice.text = String.format("%s%s", model.display_unit, model.display_price)
        tvBonus.text = model.bonus_describe

        if (TextUtils.isEmpty(model.discount)) {
            // INVISIBLE keeps the space of the discount, so rows with and without one stay
            // aligned.
            tvDiscount.visibility = View.INVISIBLE
        } else {
            tvDiscount.visibility = View.VISIBLE
            tvDiscount.text = model.discount
        }

        if (position == 0) {
            tvBonus.setTextColor(l_2.n(mContext, R.color.color_product_desc_text))
            tvName.setTextColor(l_2.n(mContext, R.color.color_product_price_text))
            tvPrice.setTextColor(l_2.n(mContext, R.color.color_diamonds_first_product_price))

            // Only the header starts a countdown. Normal rows use another layout, so they never
            // share a holder with the header.
            processCountDown(FlCountDown, tvCountDown)
        } else {
            tvBonus.setTextColor(l_2.n(mContext, R.color.color_product_desc_text))
            tvName.setTextColor(l_2.n(mContext, R.color.app_main_text_color))
            tvPrice.setTextColor(l_2.n(mContext, R.color.color_product_price_text))
        }


    }

    override fun onItemViewClick(position: Int, data: Product) {
        // Clicks are forwarded unchanged; nothing happens if no listener is set.
        mListener?.onItemClick(position, data)
    }

    /**
     * It is a nested class rather than an inner one, so it holds only the layout and not the
     * adapter.
     */
    class CountdownFinishListener(val layout: ShapeFrameLayout) :
        CountDownView.OnTickListener {
        override fun onTick() {
        }

        override fun onFinish() {
            layout.visibility = View.GONE
        }
    }
}
