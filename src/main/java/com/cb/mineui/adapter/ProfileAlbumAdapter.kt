/*
 * Shows the current uid's saved album entries in a grid of at most six rows, with an "add" tile
 * after them. The add tile is an entry whose imageId is -999. addProfileAlbum and
 * removeProfileAlbum take this tile out and put it back, so it stays last while fewer than six
 * rows show. Row taps, the add tile and delete buttons are passed to the AlbumListener. Every
 * removal also queues a database delete.
 */
package com.cb.mineui.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.mineui.R
import com.db.database.entity.ProfileAlbum
import com.greenrobot.greendao.ProfileAlbumDao
import com.makeramen.roundedimageview.RoundedImageView
import executor.DbExecutor
import imageloader.loadImage
import repository.AlbumRepository
import session.UserSession
import java.io.File

/**
 * 相册适配器
 */

class ProfileAlbumAdapter(context: Context?, private var listener: AlbumListener?) :
    BaseRVAdapter<ProfileAlbum>(context) {

    private var newAddFile = mutableListOf<ProfileAlbum>()


    init {
        val mUid = UserSession.getInstance().uid
        val albumRepository = AlbumRepository.instance
        // Clearing the cache before the query makes it read stored rows rather than cached
        // entities, the same reason deleteDataByDb clears after deleting.
        albumRepository.db.clear()
        val exitFile = albumRepository.db.profileAlbumDao.queryBuilder()
            .where(ProfileAlbumDao.Properties.Uid.eq(mUid))
            .list()
        //初始化进来就设置数据
        setProfileAlbumData(exitFile)
    }

    fun addProfileAlbum(profileAlbum: ProfileAlbum?) {
        if (mList.contains(profileAlbum)) return
        profileAlbum?.let {
            // Assumes the add tile is the last visible row. With two photos and the tile,
            // itemCount is 3, so start is 2. The tile is removed, the new entry goes to index 2
            // and a fresh tile follows at 3.
            val start = itemCount - 1
            removeLast()
            mList.add(start, profileAlbum)
            notifyItemInserted(start)
            if (itemCount < 6) {
                add(addLast())
            }
            newAddFile.add(it)
        }
    }

    // 最多显示6项
    override fun getItemCount(): Int {
        return if (mList.size < 6) mList.size else 6
    }

    //添加一个不存在的图片做为添加的占位
    private fun addLast(): ProfileAlbum {
        // A new placeholder is built each time with only imageId set. The value -999 is what
        // getItemViewType, getRealData, isContainsLast and removeLast look for.
        return ProfileAlbum().apply {
            imageId = -999L
        }
    }

    // 占位项为添加类型(1)，其余为图片类型(0)
    override fun getItemViewType(position: Int): Int {
        return if (mList[position].imageId == -999L)
            1
        else
            0
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 1)
            R.layout.item_profile_album_add
        else
            R.layout.item_profile_album
    }

    /**
     * 只获取图片相关的数据：去掉 图片占位符
     * @return MutableList<ProfileAlbum>
     */
    fun getRealData(): MutableList<ProfileAlbum> {
        val datas = mutableListOf<ProfileAlbum>()
        for (datum in mList) {
            if (datum.imageId != -999L) datas.add(datum)
        }
        return datas
    }

    /**
     * Image rows wire the delete button, the play badge and tap preview. The add tile only
     * forwards taps to onAddAlbum through the companion function.
     */
    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val type = getItemViewType(position)
        val currBean = mList[position]
        if (type == 0) {
            val imgView =
                holder?.getView<View>(R.id.rounded_img) as RoundedImageView?
            val deleteIcon =
                holder?.getView<View>(R.id.delete_btn) as AppCompatImageView?
            val playIcon = holder?.getView<View>(R.id.video_play_btn) as AppCompatImageView?
            playIcon?.visibility = if (currBean.isVideo == true) View.VISIBLE else View.GONE
            // The row's place is looked up at the tap, as an earlier removal moves it before the
            // row is rebound; a row already removed does nothing.
            deleteIcon?.setOnClickListener {
                val at = mList.indexOf(currBean)
                if (at >= 0) onDeleteClick(this, at, currBean, it)
            }

            // A non-empty url takes priority over the local path. The same string is passed to
            // playVideo or previewImg.
            val path = if (currBean.url.isNullOrEmpty()) currBean.path else currBean.url
            holder?.itemView?.setOnClickListener() {
                if (currBean.isVideo == true) {
                    listener?.playVideo(path)
                } else listener?.previewImg(path)
            }
            mContext.loadImage(path, imgView)
        } else {
            holder?.itemView?.setOnClickListener(onAddClick(this))
        }
    }

    /**
     * 删除一个相册
     * @param position Int
     */
    fun removeProfileAlbum(position: Int) {
        val albumRemove = mList[position]
        deleteDataByDb(albumRemove)
        newAddFile.remove(albumRemove)
        remove(position)
        // If six photos filled the grid, removing one leaves five and no tile, so the tile comes
        // back as the sixth row.
        if (!isContainsLast()) {
            add(addLast())
        }
    }

    /**
     *
     * @param exitFile List<ProfileAlbum>   相册
     */
    fun setProfileAlbumData(exitFile: MutableList<ProfileAlbum>?) {
        // Null or empty input still gets the add tile, so an empty album shows one add row.
        if (exitFile.isNullOrEmpty()) {
            // 加入个最后的加号做为添加
            add(addLast())
            return
        }
        // 过滤掉本地文件已不存在的数据
        synchronized(mList){
            // Walks backwards so that removing an entry from exitFile does not shift the indices
            // still to visit.
            for (i in exitFile.size - 1 downTo 0) {
                val file = exitFile[i]
                val exist = File(file.path).exists()
                if (!exist) {
                    // 同时也需要删除数据库的的旧数据
                    deleteDataByDb(file)
                    exitFile.remove(file)
                }
            }
            mList.addAll(0, exitFile)
            // itemCount is the capped size here. With seven surviving files it reports 6, so no
            // tile is added and only the first six show.
            if (itemCount < 6) {
                mList.add(addLast())
            }
            notifyItemRangeInserted(0, itemCount)
        }
    }

    /**
     * 删除了数据库的数据
     */
    private fun deleteDataByDb(item: ProfileAlbum?) {
        // The delete runs later on a DbExecutor thread, so the row can still be in the database
        // when this returns.
        DbExecutor.getExecutor(0).execute(Runnable {
            val albumRepository = AlbumRepository.instance
            item?.let {
                albumRepository.db.profileAlbumDao.delete(it)
                albumRepository.db.clear()//清除缓存，下次查询就会去新取了
            }
        })
    }

    /**
     * 用户点击上传更多的照片
     */
    private fun onAddClick(contain: ProfileAlbumAdapter) = View.OnClickListener { onAddClick(contain, it) }


    private fun onDeleteClick(
        contain: ProfileAlbumAdapter,
        position: Int,
        currBean: ProfileAlbum,
        it: View,
    ) {
        // The entry is removed before the listener is called, so the callback sees mList without
        // it.
        removeProfileAlbum(position)
        contain.listener?.onDeleteAlbum(currBean)
    }

    private fun isContainsLast(): Boolean {
        for (i in mList.size - 1 downTo 0) {
            val profileAlbum = mList[i]
            if (profileAlbum.imageId == -999L) return true
        }
        return false
    }

    /**
     * Removes only the first placeholder found from the end. It does nothing when there is none,
     * as when six photos fill the grid.
     */
    private fun removeLast() {
        for (i in mList.size - 1 downTo 0) {
            val profileAlbum = mList[i]
            if (profileAlbum.imageId == -999L) {
                remove(i)
                break
            }
        }
    }

    /**
     * Host callbacks: one after a row is deleted, playback or preview with the row's chosen path,
     * and taps on the add tile.
     */
    interface AlbumListener {
        /**
         * 删除相册后回调
         */
        fun onDeleteAlbum(item: ProfileAlbum)

        /**
         * 播放视频
         */
        fun playVideo(path: String?)

        /**
         * 预览图片
         */
        fun previewImg(path: String?)

        /**
         * 点击添加相册
         */
        fun onAddAlbum()
    }

    companion object {
        @JvmStatic
        fun onAddClick(contain: ProfileAlbumAdapter, view: View?) {
            contain.listener?.onAddAlbum()
        }
    }
}
