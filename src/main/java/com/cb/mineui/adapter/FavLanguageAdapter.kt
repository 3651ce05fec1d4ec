/*
 * Lists FavLanguageBean choices and keeps the selection keyed by language code. onBindItemView
 * fills the name, English name and description and shows either the country icon or a default
 * flag. It also styles the row from the bean's isChecked flag. onItemViewClick rewrites isChecked
 * across the whole list, redraws every row and then notifies mListener. getSelectItem and
 * getSelectCode read back the first checked bean.
 */
package com.cb.mineui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import imageloader.GlideOptionsHolder.loadImage
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.mineui.R
import com.facebook.appevents.k_2
import com.net.httpworker.entity.FavLanguage

open class FavLanguageAdapter constructor(context: Context) :
    BaseRVAdapter<FavLanguage.FavLanguageBean>(context) {
    override fun onBindItemView(holder: SuperViewHolder, i: Int) {
        val tvLanguage = holder.getView<TextView>(R.id.tv_language)
        val tvSubLanguage = holder.getView<TextView>(R.id.tv_sub_language)
        val ivStatus = holder.getView<ImageView>(R.id.iv_status)
        val clMian = holder.getView<ConstraintLayout>(R.id.cl_mian)
        val tvLanDes = holder.getView<TextView>(R.id.tv_lan_des)
        val ivCountry = holder.getView<ImageView>(R.id.iv_country)
        val mBean = mList.get(i)
        tvLanguage.text = mBean.name
        tvSubLanguage.text = mBean.en_name
        tvLanDes.text = mBean.describe
        val icon = mBean.icon
        // When k_2.i(icon) holds, the row shows the fixed default flag and skips loading the icon.
        if (k_2.i(icon)) {
            ivCountry.setImageResource(R.drawable.img_fav_language_def);
        } else {
            loadImage(mContext,icon,ivCountry,R.drawable.shape_placeholder)
        }
        // Both branches set the background, the selected state and the visibility, so a recycled
        // row never keeps the look of an earlier bean.
        if (mBean.isChecked) {
            clMian.isSelected = true
            ivStatus.setBackgroundResource(R.drawable.ic_check_sel)
            tvLanDes.visibility = View.VISIBLE
        } else {
            clMian.isSelected = false
            ivStatus.setBackgroundResource(R.drawable.ic_check_def)
            tvLanDes.visibility = View.GONE
        }
    }

    public fun getSelectItem(): FavLanguage.FavLanguageBean? {
        return list.find { it.isChecked }
    }

    public fun getSelectCode(): String {
        // An empty string is returned when no bean is checked.
        return list.find { it.isChecked }?.code ?: ""
    }

    override fun getLayoutId(i: Int): Int {
        return R.layout.item_language_fav_list
    }


    override fun onItemViewClick(i: Int, bean: FavLanguage.FavLanguageBean?) {
        // Every bean whose code equals the clicked one becomes checked and all others are cleared;
        // bean must be non-null, or the !! throws.
        list.forEach { mbean ->
            if (bean!!.code.equals(mbean.code)) mbean.isChecked = true else mbean.isChecked = false
        }
        // A full refresh is needed because the previously checked row can be anywhere in the list
        // and must redraw as unchecked.
        notifyDataSetChanged()
        mListener?.onItemClick(i, bean)
    }

}
