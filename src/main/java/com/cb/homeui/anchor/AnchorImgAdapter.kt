/*
 * Shows album entries as thumbnails loaded with Glide from bean.img, with one row highlighted and
 * at most one row in a loading or playing state. Three index fields hold that state:
 * onItemViewClick moves selectPos, and startVideo, stopLoading and stopVideo move loadingPos and
 * playPos. onBindItemView reads all three on every bind, so a change only shows once the row is
 * rebound.
 */
package com.cb.homeui.anchor

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import imageloader.GlideOptionsHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.homeui.R
import com.net.httpworker.entity.anchor.AlbumVideoBean

class AnchorImgAdapter(context: Context) : BaseRVAdapter<AlbumVideoBean>(context) {

    /**
     * Starts at 0, so the first entry is highlighted before any click.
     */
    private var selectPos = 0
    /**
     * Both use -1 for no row; a row equal to playPos shows only iv_loading, and a row equal to
     * loadingPos shows only the progress bar.
     */
    private var loadingPos = -1
    private var playPos = -1

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_anchor_img
    }

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val bean = mList[position]
        val ivPhoto = holder.getView<ImageView>(R.id.iv_photo)
        val ivLoading = holder.getView<ImageView>(R.id.iv_loading)
        val progressBar = holder.getView<ProgressBar>(R.id.progressBar)
        val rootView = holder.getView<LinearLayout>(R.id.rootView)
        val ivPlay = holder.getView<ImageView>(R.id.iv_play)
        rootView!!.isSelected = position == selectPos
        val context = this.mContext
        val img = bean.img
        // Clears the shared options so a placeholder or blur left there by another adapter, such
        // as CommentListAdapter's avatar blur, is not applied to these thumbnails.
        GlideOptionsHolder.options = null
        if (context != null && ivPhoto != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(img).into(ivPhoto)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(img)
                    builder.apply(GlideOptionsHolder.options!!).into(ivPhoto)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (position == playPos) {
            progressBar!!.visibility = View.GONE
            ivPlay!!.visibility = View.GONE
            ivLoading!!.visibility = View.VISIBLE
        } else if (position == loadingPos) {
            progressBar!!.visibility = View.VISIBLE
            ivLoading!!.visibility = View.GONE
            ivPlay!!.visibility = View.GONE
        } else {
            // Rows in neither state show iv_loading only when the entry has a non-empty video;
            // iv_play is hidden in every branch.
            if (!TextUtils.isEmpty(bean.video)) {
                ivLoading!!.visibility = View.VISIBLE
            } else {
                ivLoading!!.visibility = View.GONE
            }
            ivPlay!!.visibility = View.GONE
            progressBar!!.visibility = View.GONE
        }
    }

    fun startVideo(pos: Int) {
        // Example: with loadingPos 2, startVideo(5) first passes row 2 through stopLoading, then
        // resets playPos, leaving loadingPos 5 and playPos -1.
        if (loadingPos != -1) {
            stopLoading(loadingPos)
        }
        playPos = -1
        loadingPos = pos
        notifyItemChanged(pos)
    }

    fun stopLoading(pos: Int) {
        loadingPos = -1
        playPos = pos
        notifyItemChanged(pos)
    }

    fun stopVideo(pos: Int) {
        loadingPos = -1
        playPos = -1
    }

    override fun onItemViewClick(position: Int, bean: AlbumVideoBean) {
        selectPos = position
        // Every row is rebound because the previous selectPos was overwritten just above and is no
        // longer known.
        notifyItemRangeChanged(0, itemCount)
        mListener?.onItemClick(position, bean)
    }
}
