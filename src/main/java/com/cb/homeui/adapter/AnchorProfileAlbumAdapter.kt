/*
 * Shows an anchor's album as a grid that keeps the full album in its own list and copies a
 * filtered subset into the base adapter's displayed list on demand. setDataSource must run before
 * changeDataSource, since filtering reads only the stored copy. Each bind picks the locked or
 * unlocked layout from the lock flag. Locked items load blurred through the shared Glide options
 * holder. Unlocked items clear those options, load plainly, and show a like count, a new label and
 * a video marker.
 */
package com.cb.homeui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.homeui.R
import imageloader.GlideOptionsHolder
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import com.library.common.ext.gone as hide
import com.library.common.ext.visible as show
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.anchor.AnchorProfileAlbum

class AnchorProfileAlbumAdapter(context: Context) :
        BaseRVAdapter<AnchorProfileAlbum>(context) {

    companion object {
        const val ALL = 0
        const val PHOTO = 1
        const val VIDEO = 2
    }

    /**
     * Full album kept apart from the displayed list, so filters can be switched back and forth
     * without losing items.
     */
    private val dataSource = mutableListOf<AnchorProfileAlbum>()

    private var isLock = true

    /**
     * Only stores the flag; rows already bound keep their old look until they are bound again.
     */
    var lockStatus: Boolean
        get() = isLock
        set(value) {
            isLock = value
        }

    /**
     * Rebuilds the displayed list from the stored album: PHOTO keeps items whose is_photo is true,
     * VIDEO keeps the rest, and ALL or any other value restores everything.
     */
    fun changeDataSource(type: Int) {
        when (type) {
            PHOTO -> {
                clear()
                val photoList = dataSource.filter {
                    it.is_photo
                }.toMutableList()
                addAll(photoList)
            }
            VIDEO -> {
                clear()
                val videoList = dataSource.filter {
                    !it.is_photo
                }.toMutableList()
                addAll(videoList)
            }
            else -> {
                clear()
                addAll(dataSource)
            }
        }
    }

    /**
     * Null or empty input returns early, so the previous album stays in place rather than being
     * cleared.
     */
    fun setDataSource(data: List<AnchorProfileAlbum>?) {
        if (data.isNullOrEmpty()) return
        dataSource.clear()
        dataSource.addAll(data)
    }

    fun dataSourceSize(): Int {
        return dataSource.size
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_anchor_profile_album
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        if (isLock) {
            bindLockUi(holder, position)
        } else {
            bindUnLockUi(holder, position)
        }

        // The listener captures the position from this bind, so it reports the index the row had
        // when it was last bound.
        holder?.itemView?.setOnClickListener {
            mListener?.onItemClick(position, list[position])
        }

    }

    private fun bindLockUi(holder: SuperViewHolder?, position: Int) {
        val item = list[position]
        val image = holder?.getView<RoundedImageView>(R.id.image_view)
        val lockLayout = holder?.getView<LinearLayout>(R.id.lock_layout)
        val numTV = holder?.getView<TextView>(R.id.num_tv)
        val unLockLayout = holder?.getView<RelativeLayout>(R.id.unlock_layout)

        lockLayout?.show()
        unLockLayout?.hide()

        // Converted to a 1-based position, so rows at indexes 2, 4 and 5 show the count view and
        // every other row hides it.
        when (position + 1) {
            3, 5, 6 -> {
                numTV?.show()
            }
            else -> {
                numTV?.hide()
            }
        }

        // 未解锁时模糊显示
        GlideOptionsHolder.options = ImageRequestOptions.bitmapTransform(BlurTransformation(30, 1))
        val context = mContext
        if (context != null && image != null) {
            try {
                // The options were just set to the blur request, so this takes the else branch and
                // the image loads blurred.
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(item.url).into(image)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(item.url)
                    builder.apply(GlideOptionsHolder.options!!).into(image)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun bindUnLockUi(holder: SuperViewHolder?, position: Int) {
        val item = list[position]
        val image = holder?.getView<RoundedImageView>(R.id.image_view)
        val lockLayout = holder?.getView<LinearLayout>(R.id.lock_layout)
        val unLockLayout = holder?.getView<RelativeLayout>(R.id.unlock_layout)
        val playerImg = holder?.getView<ImageView>(R.id.video_player_img)
        val newLabelImg = holder?.getView<ImageView>(R.id.new_label_img)
        val likeTV = holder?.getView<TextView>(R.id.album_like_tv)

        unLockLayout?.show()
        lockLayout?.hide()
        // Cleared so the shared holder carries no blur here, which sends the load below down the
        // plain branch.
        GlideOptionsHolder.options = null
        val context = mContext
        if (context != null && image != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(item.url).into(image)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(item.url)
                    builder.apply(GlideOptionsHolder.options!!).into(image)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        likeTV?.text = "${item.like_count}"

        // 是否为最新，一天内
        if (System.currentTimeMillis() - (86400 * 1000) <= item.created_time * 1000) {
            newLabelImg?.show()
        } else {
            newLabelImg?.hide()
        }
        // 是否为图片
        if (item.is_photo) {
            playerImg?.hide()
        } else {
            playerImg?.show()
        }
    }
}
