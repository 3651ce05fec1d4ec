package com.cb.chat.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import c4.UserInfoCallback
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cb.base.adapter.BaseVLayoutAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.chat.R
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import e4.Conversation
import e4.UserInfo
import imageloader.loadImage
import util.TimeFormatUtils

/**
 * The ordinary conversations of the messages tab, newest first: avatar and name of the peer, last
 * message, time and unread badge. The official account is shown by the header adapter instead.
 */
class ConversationAdapter(context: Context, val official: String?) : BaseVLayoutAdapter<Conversation>(context) {

    interface ItemClickListener {
        fun onConversationClick(conversation: Conversation)
    }

    private var itemClickListener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener?) {
        itemClickListener = listener
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_conversation_list

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        holder ?: return
        val conversation = mList[position]
        val avatarIv: ImageView = holder.getView(R.id.iv_avatar)
        val nameTv: TextView = holder.getView(R.id.tv_name)
        val messageTv: TextView = holder.getView(R.id.tv_message)
        val timeTv: TextView = holder.getView(R.id.tv_time)
        val unreadTv: TextView = holder.getView(R.id.tv_new_count)
        nameTv.text = conversation.peer_id
        IMCore.getService(UserService::class.java).getUserInfo(conversation.peer_id, object : UserInfoCallback {
            override fun onResult(userInfo: UserInfo?) {
                userInfo ?: return
                mContext.loadImage(userInfo.avatar, avatarIv)
                nameTv.text = userInfo.nickname
            }
        })
        messageTv.text = conversation.lastMessage
        timeTv.text = TimeFormatUtils.formatChatTime(conversation.timestamp)
        if (conversation.unreadCount > 0) {
            unreadTv.visibility = View.VISIBLE
            unreadTv.text = if (conversation.unreadCount >= 99) "99+" else conversation.unreadCount.toString()
        } else {
            unreadTv.visibility = View.INVISIBLE
        }
    }

    override fun onItemClick(position: Int) {
        itemClickListener?.onConversationClick(mList[position])
    }

    private fun indexOf(peerId: String?): Int = mList.indexOfFirst { it.peer_id == peerId }

    /** Puts a changed conversation at the top, replacing the row of the same peer. */
    fun addConversation(conversation: Conversation) {
        val index = indexOf(conversation.peer_id)
        if (index != -1) mList.removeAt(index)
        mList.add(0, conversation)
        notifyDataSetChanged()
    }

    /** Replaces the list with the given conversations, newest first. */
    fun addConversationList(list: List<Conversation>) {
        mList.clear()
        mList.addAll(list.sortedByDescending { it.timestamp })
        notifyDataSetChanged()
    }

    fun removeConversationByUserId(peerId: String) {
        val index = indexOf(peerId)
        if (index != -1) remove(index)
    }

    fun removeConversation(list: List<Conversation>?) {
        list ?: return
        val peers = list.map { it.peer_id }.toSet()
        if (mList.removeAll { it.peer_id in peers }) notifyDataSetChanged()
    }
}
