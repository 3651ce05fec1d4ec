/*
 * Binds each HistoryRecord row and wires its clicks. The avatar loads through Glide with a
 * placeholder and error drawable, and the nickname, like count and play count are filled in. The
 * companion functions hold the click behaviour: the go button opens the video player and tracks an
 * event, the more icon opens a report dialog, and the four action layouts show an
 * under-construction toast. updateLikeCount changes the backing record and redraws only that row.
 */
package com.cb.chat.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseViewHolder
import com.cb.chat.R
import com.cb.router.provider.AccountServiceProvider
import com.net.httpworker.entity.HistoryRecord
import com.ui.view.VideoPlayerActivity
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import analytics2.AnalyticsTracker
import activity.ToastUtil

/**
 * @Description 历史记录适配器
 */
class HistoryRecordAdapter : BaseQuickAdapter<HistoryRecord, BaseViewHolder>(R.layout.item_history_record) {

    var onLikeAction: ((Int, Int, Int) -> Unit)? = null

    /**
     * Each call flips isLiked, so two calls for the same position restore the original flag while
     * like_count keeps the latest value; pos must be a valid index into data or the lookup throws.
     */
    fun updateLikeCount(anchorId: Int, pos: Int, count: Int){
        val historyRecord = this.data[pos]
        historyRecord.like_count = count
        historyRecord.isLiked = !historyRecord.isLiked
        this.notifyItemChanged(pos)
    }

    override fun convert(helper: BaseViewHolder?, item: HistoryRecord) {
        if (helper != null){
            val commentLayout = helper.getView<LinearLayoutCompat>(R.id.llCommentLayout)
            val shareLayout = helper.getView<LinearLayoutCompat>(R.id.llShareLayout)
            val likeLayout = helper.getView<LinearLayoutCompat>(R.id.llLikeLayout)
            val llPlayLayout = helper.getView<LinearLayoutCompat>(R.id.llPlayLayout)

            // Context and view are null-checked before loading, so a missing avatar view skips the
            // image but the row still gets its text and listeners.
            val context = mContext
            val avatar = item.avatar
            val avatarView = helper.getView<ImageView>(R.id.rivAnchorAvatar)
            // The shared options holder is set before every load
            GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(R.drawable.shape_placeholder)
                .error(R.drawable.shape_placeholder)
            if (context != null && avatarView != null) {
                try {
                    // The holder was assigned just above, so the options branch runs here; any
                    // exception from the load is printed and binding carries on.
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(context).load(avatar).into(avatarView)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                        builder.apply(GlideOptionsHolder.options!!).into(avatarView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            helper.setText(R.id.tvRecordTitle, item.nickname)

            helper.setText(R.id.tvLikeNum, "${item.like_count}")
            helper.setText(R.id.tvPlayNum, "${item.play_count}")

            val tvGo = helper.getView<TextView>(R.id.tvGo)

            // Listeners are set again on every bind, so a recycled view always acts on the item
            // currently bound to it.
            tvGo.setOnClickListener {
                onVideoClick(this ,item)
            }

            val ivMore = helper.getView<ImageView>(R.id.ivMore)
            ivMore.setOnClickListener {
                onReportClick(this ,item, it)
            }

            // The safe call skips any of the four layouts that the row does not contain.
            arrayOf(commentLayout, shareLayout, likeLayout, llPlayLayout).forEach {
                it?.setOnClickListener { view ->
                    onUnderConstructionClick(this ,view)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onReportClick(adapter: HistoryRecordAdapter, item: HistoryRecord, view: View?) {
            // The dialog receives the adapter's context, the fixed value 4 as given, and the
            // anchor id as a string.
            AccountServiceProvider.showPreReportDia(
                adapter.mContext,
                4,
                item.anchor_id.toString()
            )
        }

        private fun onVideoClick(adapter: HistoryRecordAdapter, item: HistoryRecord) {
            // The player starts with extra_url before the event is tracked; both ids are sent as
            // strings in the properties map.
            VideoPlayerActivity.startActivity(adapter.mContext, item.extra_url)
            val properties = mutableMapOf<String, Any>()
            properties["anchor_id"] = item.anchor_id.toString()
            properties["video_id"] = item.video_id.toString()
            AnalyticsTracker.trackEvent("click_video_content", properties)
        }

        @JvmStatic
        fun onUnderConstructionClick(adapter: HistoryRecordAdapter, view: View) {

            // The toast is shown with 0 as its first argument and the under-construction text from
            // resources.
            ToastUtil.getInstance().show(
                0,
                adapter.mContext.getString(R.string.str_under_construction)
            )
        }
    }
}
