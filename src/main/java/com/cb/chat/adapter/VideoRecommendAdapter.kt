/*
 * Binds a feed of recommended videos: each row shows the anchor's avatar, name and like, play and
 * comment counts, and sets up a looping player for the item's url. Clicks go to the registered
 * VideoRecommendListener: the call button sends onVideoCallClick, while the player's start button
 * goes through handlePlayOrLockClick, which picks onFreeVideoPlay or onLockedVideoClick depending
 * on whether the item is free. The like, count and share views only show an under-construction
 * toast.
 */
package com.cb.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import imageloader.loadImage
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.chat.R
import com.cb.chat.holder.VideoRecommendHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.ui.view.video.SampleCoverVideo
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import activity.AppContextHolder
import activity.ToastUtil

class VideoRecommendAdapter(context: Context) :
    BaseRVAdapter<BlurMsgVideoEntity>(context) {

    private var listener: VideoRecommendListener? = null
    var onCallAction: (() -> Unit)? = null

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_video_recommend
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val item = mList[position]
        // Tags the row view with its bound position.
        holder?.itemView?.setTag(position)

        val avatar = holder?.getView<RoundedImageView>(R.id.rivAnchorAvatar)
        val tvName = holder?.getView<TextView>(R.id.tvAnchorName)
        val tvLikeNum = holder?.getView<TextView>(R.id.tvLike)
        val tvPlayNum = holder?.getView<TextView>(R.id.tvPlayNum)
        val tvCommentNum = holder?.getView<TextView>(R.id.tvComment)
        val tvVideoCallEntry = holder?.getView<ImageView>(R.id.ivVideoCall)
        val videoPlayer = holder?.getView<SampleCoverVideo>(R.id.video_player)
        val tvShare = holder?.getView<TextView>(R.id.tvShare)
        val tvLike = holder?.getView<TextView>(R.id.tvLike)

        val ivLike = holder?.getView<ImageView>(R.id.ivLike)
        // The same placeholder drawable serves while loading and on error.
        mContext.loadImage(
            item.getAnchorAvatar(),
            avatar,
            ImageRequestOptions.placeholderOf(R.drawable.shape_placeholder)
                .error(R.drawable.shape_placeholder)
        )

        tvName?.text = item.getAnchorName()
        tvLikeNum?.text = item.getLikeNum().toString()
        tvPlayNum?.text = item.getPlayNum().toString()
        tvCommentNum?.text = item.getCommentNum().toString()


        // Without a registered listener the click does nothing.
        tvVideoCallEntry?.setOnClickListener { listener?.onVideoCallClick(item) }

        videoPlayer?.setLooping(true)
        videoPlayer?.setUp(item.url, true, "")

        val underConstructionListener = View.OnClickListener {
            ToastUtil.getInstance().show(
                0,
                AppContextHolder.context.getString(R.string.str_under_construction)
            )
        }
        // Listeners are set again on every bind, so a recycled row gets handlers for the item it
        // now shows.
        arrayOf(
            ivLike,
            tvLike,
            tvPlayNum,
            tvCommentNum,
            tvShare
        ).forEach {
            it?.setOnClickListener(underConstructionListener)
        }
        // setOnClickListener replaces any listener set earlier on the start button, so taps go to
        // handlePlayOrLockClick.
        videoPlayer?.getStartButton()?.setOnClickListener { handlePlayOrLockClick(this, position, item, it) }
    }

    fun setVideoRecommendListener(listener: VideoRecommendListener?) {
        this.listener = listener
    }

    /**
     * Builds a VideoRecommendHolder instead of the base holder, inflated from the layout id that
     * getLayoutId returns.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuperViewHolder {
        val vh = VideoRecommendHolder(
            LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false)
        )
        return vh
    }

    /**
     * Stores the new count and flips the liked flag, then notifies the row with payload 0 rather
     * than as a full change.
     */
    fun updateLikeCount(pos: Int, likeCount: Int) {
        mList[pos].apply {
            setLikeNum(likeCount)
            setLiked(!isLiked())
        }
        notifyItemChanged(pos, 0)
    }

    interface VideoRecommendListener {
        fun onLockedVideoClick(data: BlurMsgVideoEntity)
        fun onVideoCallClick(data: BlurMsgVideoEntity)

        fun onFreeVideoPlay(position: Int)
    }

    companion object {
        @JvmStatic
        fun handlePlayOrLockClick(adapter: VideoRecommendAdapter, position: Int, item: BlurMsgVideoEntity, view: View?) {
            if (item.isFree()) {
                adapter.listener?.onFreeVideoPlay(position)
            } else {
                adapter.listener?.onLockedVideoClick(item)
            }
        }
    }
}
