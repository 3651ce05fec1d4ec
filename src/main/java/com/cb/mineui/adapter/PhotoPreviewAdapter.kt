/*
 * Shows album photos in a banner pager. Each photo is loaded sharp when the album is marked
 * unlocked or the photo's position is below 2, and blurred otherwise. setIsUnlock only flips the
 * flag that onBindView reads.
 */
package com.cb.mineui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import imageloader.load
import imageloader.loadUrlBlur
import com.cb.base.adapter.SuperViewHolder
import com.cb.mineui.R
import com.luck.picture.lib.photoview.PhotoView
import com.net.httpworker.entity.anchor.AlbumBean
import com.youth.banner.adapter.BannerAdapter

open class PhotoPreviewAdapter(list: List<AlbumBean>) : BannerAdapter<AlbumBean, SuperViewHolder>(list) {

    private var mIsUnlock = false

    /**
     * Changing the flag does not rebind pages, so pages already shown keep their blur until they
     * are bound again.
     */
    fun setIsUnlock(isUnLock: Boolean) {
        mIsUnlock = isUnLock
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): SuperViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_photo_preview_list, parent, false)
        return SuperViewHolder(view)
    }

    override fun onBindView(
        holder: SuperViewHolder,
        bean: AlbumBean,
        position: Int,
        size: Int
    ) {
        val photoView = holder.getView<PhotoView>(R.id.photoView)
        when {
            mIsUnlock -> {
                photoView.load(bean.resource)
            }
            // Positions 0 and 1 always load sharp, while position 2 in a locked album goes to
            // loadUrlBlur(resource, 50, 3).
            position < 2 -> {
                photoView.load(bean.resource)
            }
            else -> {
                photoView.loadUrlBlur(bean.resource, 50, 3)
            }
        }

    }
}
