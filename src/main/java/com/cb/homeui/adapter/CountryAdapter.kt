/*
 * Shows at most four country chips and tracks which one is selected by index. The selection starts
 * at the first item and can change through a tap, a code lookup or the user's stored country. Each
 * of these calls notifyDataSetChanged, so every visible chip redraws its selected state and text
 * color. Taps on a chip that is not already selected are reported to the listener registered
 * through setOnItemClickListener.
 */
package com.cb.homeui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import imageloader.GlideOptionsHolder
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.homeui.FeedParentFragment
import com.cb.homeui.R
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import session.UserSession
import com.net.httpworker.entity.CountryBean
import java.util.Collections

open class CountryAdapter(context: Context) : BaseRVAdapter<CountryBean>(context) {
    private var countryListener: OnItemClickListener? = null
    /**
     * Index of the selected chip; 0 means the first item is highlighted before any selection is
     * made.
     */
    private var clickPosition = 0
    open val firstItem: CountryBean?
        get() = if (list == null || list.size == 0) null else list[0]

    /**
     * Caps the visible count at four: a list of 7 shows 4, and a list of 3 shows 3.
     */
    override fun getItemCount(): Int {
        val size = mList.size
        return if (size < 4) size else 4
    }

    override fun getLayoutId(i: Int): Int = R.layout.item_home_country

    override fun onBindItemView(holder: SuperViewHolder, i: Int) {
        val country_layout = holder.getView<LinearLayout>(R.id.country_layout)
        val tv_country_name = holder.getView<TextView>(R.id.tv_country_name)
        val iv_country_icon = holder.getView<ImageView>(R.id.iv_country_icon)
        val item = mList[i]
        tv_country_name.setText(item.code)
        // Placeholder and error drawables are set on the shared holder right before the load reads
        // it, so the else branch applies them.
        GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(R.drawable.shape_placeholder)
                .error(R.drawable.shape_placeholder)
        val context = mContext
        if (context != null && iv_country_icon != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(item.icon).into(iv_country_icon)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(item.icon)
                    builder.apply(GlideOptionsHolder.options!!).into(iv_country_icon)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (clickPosition == i) {
            country_layout.isSelected = true
            tv_country_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_item_country_text_selected))
        } else {
            tv_country_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_item_country_text))
            country_layout.isSelected = false
        }
    }

    open fun selectUserCountry() {
        val countryName = UserSession.getInstance().prefs.getString("user_country_name", "")
        // An empty stored name means no country is known, and nothing changes.
        if (countryName.isEmpty()) {
            return
        }
        try {
            for (index in mList.indices) {
                val item = mList[index]
                if (countryName.equals(item.name, ignoreCase = true)) {
                    // 将用户所在国家移到第二位并选中
                    clickPosition = 1
                    // Puts the matching country at index 1 so it falls inside the four shown; with
                    // [A,B,C,D,E] and a match at index 4, the list becomes [A,E,C,D,B]. On a
                    // one-item list the swap throws IndexOutOfBoundsException, which the catch
                    // below prints.
                    Collections.swap(mList, 1, index)
                    notifyDataSetChanged()
                    break
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    open fun setOnItemClickListener(listener: OnItemClickListener?) {
        countryListener = listener
    }

    /**
     * Matches by exact code rather than by name; when no code matches, the selection stays as it
     * was.
     */
    open fun updateSelectIndex(code: String) {
        var index = -1

        for (bt in mList) {
            ++index
            if (code == bt.code) {
                clickPosition = index
                notifyDataSetChanged()
                break
            }
        }
    }

    override fun onItemViewClick(i: Int, countryBean: CountryBean) {
        // Tapping the chip that is already selected does nothing, so the listener only hears about
        // changes.
        if (clickPosition == i) {
            return
        }

        clickPosition = i
        if (countryListener != null) {
            // 回调到注册监听的 FeedParentFragment
            countryListener?.onItemClick(i, countryBean)
        }

        notifyDataSetChanged()
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, country: CountryBean?)
    }
}
