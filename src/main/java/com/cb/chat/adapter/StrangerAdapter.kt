/*
 * Lists conversations with strangers, binding the peer's avatar and name, the last message, its
 * time and an unread badge. addConversation keeps the list current by conversationId, moving or
 * replacing a known conversation or inserting a new one at the top, with list access guarded by
 * the private lock object. A tap opens the chat with the peer; a long press on a peer other than
 * the signed-in user opens a bottom dialog whose delete option removes the conversation from the
 * conversation service and from the list.
 */
package com.cb.chat.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import c4.UserInfoCallback
import imageloader.loadImage
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.base.dialog.BottomOptionDialog
import com.cb.chat.R
import com.cb.chat.ui.ChattingActivity
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.UserService
import e4.Conversation
import e4.UserInfo
import util.TimeFormatUtils
import session.UserSession

class StrangerAdapter(context: Context?) : BaseRVAdapter<Conversation?>(context) {

    private val bottomOptionDialog: BottomOptionDialog
    private val bundle: Bundle
    /**
     * Monitor shared by findInsertIndex, getIndex and addConversation; synchronized is reentrant,
     * so getIndex can take it again inside addConversation.
     */
    private val any = Any()

    init {
        bottomOptionDialog = BottomOptionDialog()
        bundle = Bundle()
        // A single option, so the dialog reports delete as index 0.
        bundle.putStringArray("options", arrayOf(context?.getString(R.string.delete)))
    }


    /**
     * Counts items under the lock, so the result equals the list size, 0 for an empty list.
     */
    private fun findInsertIndex(): Int {
        var index = 0
        synchronized(any) {
            for (c in getList()) {
                index++
            }
        }
        return index
    }

    /**
     * Linear search by conversationId; -1 when no row matches.
     */
    private fun getIndex(conversation: Conversation): Int {
        synchronized(any) {
            for (i in 0 until list.size) {
                if (list[i]!!.conversationId == conversation.conversationId) {
                    return i
                }
            }
        }
        return -1
    }

    fun addConversation(conversation: Conversation) {
        synchronized(any) {
            val index = getIndex(conversation)
            if (index != -1) {
                // Example: head timestamp 100 and an update at index 3 with timestamp 150 moves
                // that row to the top; with timestamp 90 it is replaced where it stands.
                if (list[0]!!.timestamp < conversation.timestamp) {
                    list.removeAt(index)
                    list.add(0, conversation)
                    notifyItemMoved(index, 0)
                    notifyItemRangeChanged(0, itemCount)
                } else {
                    list[index] = conversation
                    notifyItemRangeChanged(0, itemCount)
                }
            } else {
                addToPostion(0, conversation)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_conversation_list
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val avatarIv: ImageView = holder!!.getView(R.id.iv_avatar)
        val newTipTv: TextView = holder.getView(R.id.tv_new_count)
        val nameTv: TextView = holder.getView(R.id.tv_name)
        val messageTimeTv: TextView = holder.getView(R.id.tv_time)
        val messageTv: TextView = holder.getView(R.id.tv_message)
        mList[position]?.let {
            (IMCore.getService(UserService::class.java) as UserService).getUserInfo(
                it.peer_id, object : UserInfoCallback {
                    override fun onResult(userInfo: UserInfo?) {
                        mContext.loadImage(userInfo?.avatar, avatarIv)
                        nameTv.text = userInfo?.nickname
                    }
                }
            )
            messageTv.text = it.lastMessage
            messageTimeTv.text = TimeFormatUtils.formatChatTime(it.timestamp)
            if (it.unreadCount > 0){
                newTipTv.visibility = View.VISIBLE
                // Counts of 99 or more show "99+", e.g. 120 gives "99+" and 7 gives "7"; zero
                // hides the badge, and INVISIBLE keeps its space in the layout.
                newTipTv.text = if (it.unreadCount>=99){
                    "99+"
                }else{
                    "" + it.unreadCount
                }
            }else{
                newTipTv.visibility = View.INVISIBLE
            }

        }
    }

    /**
     * Removes only the first row whose peer_id equals userId, through the base remove(Int).
     */
    fun remove(userId: String?) {
        for (i in 0 until itemCount) {
            val data: Conversation = mList[i]!!
            if (data.peer_id == userId) {
                this.remove(i)
                break
            }
        }
    }
    override fun onItemViewClick(position: Int, `object`: Conversation?) {
        `object`?:return
        val toId = `object`.peer_id
        ChattingActivity.start(mContext, toId)
    }

    override fun onItemViewLongClick(position: Int, `object`: Conversation?) {
        `object`?:return
        // No delete dialog for a conversation with the signed-in user.
        if (UserSession.getInstance().uid != `object`.peer_id){
            showLongPressDialog(position, `object`)
        }
    }

    private fun showLongPressDialog(position: Int, `object`: Conversation) {
        // The callback is set again on each long press so it captures this position and
        // conversation; any choice dismisses the dialog.
        bottomOptionDialog.setClick { _, which ->
            if (which == 0) {
                val conversationService =
                    IMCore.getService(ConversationService::class.java) as ConversationService
                conversationService.deleteConversation(`object`.conversationId)
                remove(position)
            }
            bottomOptionDialog.dismiss()
        }
        // Keeps repeated long presses from showing the dialog twice.
        if (!bottomOptionDialog.isShowing) {
            bottomOptionDialog.showDialog(mContext, bundle)
        }
    }
}
