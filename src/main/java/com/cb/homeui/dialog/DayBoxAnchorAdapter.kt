/*
 * A RecyclerView adapter for a row of anchors that tracks one selected position, shows a
 * background image only on that row, and loads each avatar with Glide. A tap moves the selection,
 * rebinds every row and logs an analytics event. getSelectAnchor returns the current choice,
 * falling back to the first item, and logs a second event with its 1-based position.
 */
package com.cb.homeui.dialog

import analytics2.AnalyticsTracker
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.homeui.R
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.anchor.AnchorBean
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

class DayBoxAnchorAdapter(context: Context) : BaseRVAdapter<AnchorBean>(context) {

    /**
     * Starts at 1, so the second anchor is preselected when the list has more than one item.
     */
    private var def_sel = 1

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_daybox_anchor
    }

    fun getSelectAnchor(): AnchorBean? {
       if (mList.isNullOrEmpty()) {
         return null
       }
       // Falls back when the list is too short: with one item and def_sel 1, pos is 0 and
       // position_id is logged as 1.
       val pos = if (mList.size > def_sel) def_sel else 0
       val anchor: AnchorBean? = mList[pos]
       val map = LinkedHashMap<String, Any>()
       // A null id is logged as the text "null".
       map["anchor_id"] = anchor?.id.toString()
       map["position_id"] = pos + 1
       AnalyticsTracker.trackEvent("box_call", map)
       return anchor
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val avatar_img = holder?.getView(R.id.avatar_img) as RoundedImageView?
        val background_img = holder?.getView(R.id.background_img) as ImageView?
        val item: AnchorBean = mList[position]
        // INVISIBLE rather than GONE keeps the background's space, so rows keep the same size
        // whether selected or not.
        if (def_sel == position) {
            background_img?.visibility = View.VISIBLE
        } else {
            background_img?.visibility = View.INVISIBLE
        }
        val context = mContext
        val avatar = item.avatar
        GlideOptionsHolder.options = null
        if (context != null && avatar_img != null) {
            // Load errors are caught and printed so one bad avatar does not stop binding the row.
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(avatar).into(avatar_img)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                    val options: ImageRequestOptions? = GlideOptionsHolder.options
                    builder.apply(options!!).into(avatar_img)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onItemViewClick(position: Int, t: AnchorBean?) {
        super.onItemViewClick(position, t)
        def_sel = position
        // Rebinding the full range clears the highlight from the previously selected row as well
        // as drawing the new one.
        notifyItemRangeChanged(0, itemCount)
        val map = LinkedHashMap<String, Any>()
        map["anchor_id"] = t?.id.toString()
        AnalyticsTracker.trackEvent("daily_box_select_anchor", map)
    }

}
