/*
 * Binds AnchorBean rows from the base adapter's list, and each row's remove handler works on the
 * bean captured at bind time rather than on the row position.
 */
package com.cb.mineui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.mine.ugc.BlackListPresenter
import com.cb.mineui.R
import com.net.httpworker.entity.anchor.AnchorBean
import imageloader.GlideOptionsHolder.loadImage

/**
 * Rows of the blacklist: avatar, nickname and an unblock button that un-blocks the user through
 * the presenter and drops the row.
 */
class BlackListAdapter(context: Context, private val presenter: BlackListPresenter?) :
    BaseRVAdapter<AnchorBean>(context) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_black_list

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val bean = mList[position]
        loadImage(mContext, bean.avatar, holder.getView<ImageView>(R.id.iv_black_avatar), R.drawable.icon_default_avatar)
        holder.getView<TextView>(R.id.tv_black_name).text = bean.nickname
        holder.getView<TextView>(R.id.tv_black_remove).setOnClickListener {
            // The index is looked up again at tap time because the captured position may no longer
            // match the list. A bean that is already gone gives -1 and the tap is ignored, so a
            // second tap cannot remove some other row.
            val index = mList.indexOf(bean)
            if (index < 0) return@setOnClickListener
            // With a null presenter no request is sent, but the row is still removed.
            presenter?.removeBlackList(bean.id.toString())
            remove(index)
        }
    }
}
