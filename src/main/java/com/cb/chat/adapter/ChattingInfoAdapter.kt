/*
 * A vlayout section at the top of a chat. Each row shows an anchor's name, level badge, age and
 * city with distance, plus up to four album thumbnails in a nested ChatAlbumInnerAdapter. Tapping
 * a thumbnail opens the anchor's profile. Tapping the row itself first tracks
 * "picture_information_click" and then opens the same profile, with source "chatTop".
 */
package com.cb.chat.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.cb.base.adapter.BaseVLayoutAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.chat.R
import com.library.common.ext.gone
import com.library.common.ext.invisible
import com.library.common.ext.visible
import com.library.common.ext.setup as setupRecycler
import com.net.httpworker.entity.anchor.AnchorResourceAlbum
import analytics2.AnalyticsTracker
import d0.a_2
import h0.j_2

class ChattingInfoAdapter(
    context: Context): BaseVLayoutAdapter<AnchorResourceAlbum>(context) {

    override fun onCreateLayoutHelper(): LayoutHelper {
        return j_2()
    }

    override
    fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_chatting_info
    }

    override
    fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        holder ?: return
        val bean = mList[position]
        val tvName = holder.getView<TextView>(R.id.tvName)
        val tvAge = holder.getView<TextView>(R.id.tvAge)
        val tvCity = holder.getView<TextView>(R.id.tvCity)
        val vLine = holder.getView<View>(R.id.vLine)
        val tvDistance = holder.getView<TextView>(R.id.tvDistance)
        val ivLevel = holder.getView<ImageView>(R.id.ivLevel)

        val rvAlbum = holder.getView<RecyclerView>(R.id.rvAlbum)
        val stvAlbumCount = holder.getView<TextView>(R.id.stvAlbumCount)
        // A fresh layout manager is created on every bind. Only the inner adapter is reused.
        val layoutManager = ChattingInfoLayoutManager(mContext)
        // Each row keeps its own inner adapter, reused when that row is bound again.
        val albumInnerAdapter = (rvAlbum?.adapter as? ChatAlbumInnerAdapter) ?: ChatAlbumInnerAdapter(mContext)
        rvAlbum?.setupRecycler(layoutManager, albumInnerAdapter, false)

        // The tapped thumbnail's index is ignored. Any thumbnail opens this row's anchor profile.
        albumInnerAdapter.setOnItemClickListener { _, _, _ -> goProfileActivity(position) }

        val albumList = bean?.list ?: emptyList()
        // At most four thumbnails are shown. A list of 6 shows items 0–3, while the count label
        // below still reads "6".
        albumInnerAdapter.setNewData(if (albumList.size >= 4) albumList.subList(0, 4) else albumList)

        // The count label is hidden only when the album is empty.
        if (albumList.isEmpty()) {
            stvAlbumCount.gone()
        }

        tvName.text = bean.name
        val levelRes = getLevelImageRes(bean.level)
        ivLevel.setImageResource(levelRes)
        val age = bean.age
        val city = bean.city ?: ""
        tvAge.text = age
        if (city.isEmpty()) {//城市为空
            // invisible rather than gone keeps the space of the city, separator and distance in
            // the layout.
            tvCity.invisible()
            vLine.invisible()
            tvDistance.invisible()
        } else {
            visible(tvCity, vLine, tvDistance)
            tvCity.text = city
            // The distance is shown as a raw number plus a suffix, e.g. 3 gives "3km away".
            tvDistance.text = "${bean.distance}km away"
        }
        // This is the full album size, not the number of thumbnails shown. A null list leaves the
        // label empty.
        stvAlbumCount.text = bean.list?.size?.toString()

    }

    /**
     * 主播等级对应的等级icon
     */
    private fun getLevelImageRes(level: Int?): Int {
        // The level is clamped into 0..10. Null or ≤0 gives 0, 7 gives 7, and 15 gives 10. The
        // drawable name is then "ic_level_<index>", e.g. ic_level_7.
        var index = 0
        level?.let {
            if (it >= 10) {
                index = 10
            } else if (it > 0) {
                index = it
            }

        }

        // getIdentifier returns 0 for an unknown name instead of throwing. The ic_level_0 fallback
        // is used only when an exception is actually thrown.
        return try {
            mContext.resources.getIdentifier("ic_level_$index", "drawable", mContext.packageName)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
    }

    /**
     * Row taps send the anchor id to analytics before navigating. Thumbnail taps skip this event.
     */
    override fun onItemClick(position: Int) {
        super.onItemClick(position)
        val album = mList.get(position)
        val map = HashMap<String, String>()
        map["anchor_id"] = album.anchorId.toString()
        AnalyticsTracker.trackEvent("picture_information_click", map)
        goProfileActivity(position)
    }

    private fun goProfileActivity(position: Int) {
        val album = mList.get(position)
        // A null entry navigates with anchorId -1.
        val anchorId = album?.anchorId ?: -1
        a_2.b()
        // Opens the anchor profile route, marked as coming from the chat's top section.
        a_2.a("/home/anchor/activity")
            .withInt("anchorId", anchorId)
            .withString("source", "chatTop")
            .withBoolean("isFromChatting", true)
            .navigation()
    }
}
