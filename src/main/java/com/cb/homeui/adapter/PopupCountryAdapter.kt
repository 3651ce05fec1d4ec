/*
 * Binds a list of CountryBean into a single-selection country list. Each row shows the code and
 * icon, and the row at clickPosition is marked selected with a highlight text color. A tap moves
 * clickPosition, notifies the listener and rebinds every row. updateSelectIndex lets callers move
 * the selection by country code without firing the listener.
 */
package com.cb.homeui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import imageloader.GlideOptionsHolder

import com.bumptech.glide.request.RequestOptions
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.homeui.R
import com.net.httpworker.entity.CountryBean

class PopupCountryAdapter(context: Context) : BaseRVAdapter<CountryBean>(context) {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_popup_country
    }
    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val countryLayout = holder.getView(R.id.country_layout) as LinearLayout
        val countryText = holder.getView(R.id.tv_country_name) as TextView
        val countryImg = holder.getView(R.id.iv_country_icon) as ImageView
        val data = mList[position]
        countryText.text = data.code
        val shapePlaceholder = R.drawable.shape_placeholder
        // Options are written into the shared GlideOptionsHolder just before each load, so they
        // are set anew on every bind; the same drawable serves as both placeholder and error
        // image.
        GlideOptionsHolder.options = RequestOptions.placeholderOf(shapePlaceholder).error(shapePlaceholder)
        GlideOptionsHolder.loadImage(mContext, data.icon, countryImg)
        // Both branches set isSelected and the text color, because recycled views keep whatever
        // the previous row left on them.
        if (clickPosition == position) {
            countryLayout.isSelected = true
            countryText.setTextColor(ContextCompat.getColor(mContext, R.color.color_item_country_text_selected))
        } else {
            countryText.setTextColor(ContextCompat.getColor(mContext, R.color.color_item_country_text))
            countryLayout.isSelected = false
        }
    }
    /**
     * item 点击事件
     */
    override fun onItemViewClick(position: Int, data: CountryBean) {
        // Tapping the row that is already selected does nothing: no callback and no refresh.
        if (clickPosition == position) {
            return
        }
        clickPosition = position
        popupListener?.also {
            it.onItemClick(position, data)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    private var popupListener: OnItemClickListener? = null
    /**
     * Starts at 0, so the first row shows as selected before any tap or updateSelectIndex call.
     */
    private var clickPosition = 0
    fun setOnItemClickListener(l: OnItemClickListener?) {
        popupListener = l
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, bean: CountryBean)
    }

    /**
     * Selects the first row whose code equals the argument, so with duplicate codes the earliest
     * wins; with no match, clickPosition and the display stay unchanged.
     */
    fun updateSelectIndex(code: String) {
        var i = -1
        for (bean in mList) {
            i++
            if (code == bean.code) {
                clickPosition = i
                notifyDataSetChanged()
                break
            }
        }
    }
}
