/*
 * Renders a single row, laid out by SingleLayoutHelper, for the official account's conversation.
 * updateOfficial stores the latest conversation and redraws the row. onBindItemView always sets
 * the logo, name and click handler, then fills the message, time and unread badge from the stored
 * conversation if one has been set. A tap goes through the companion's onOfficialLayoutClick,
 * which opens the chat screen for the official id given at construction.
 */
package com.cb.chat.adapter

import android.content.Context
import android.view.View
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.cb.base.adapter.BaseVLayoutAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.chat.R
import com.cb.chat.databinding.ItemConversationHeaderReviewBinding
import com.cb.chat.ui.ChattingActivity
import e4.Conversation
import util.TimeFormatUtils

/**
 * The one header row of the review build's conversation list: the official account, with its last
 * message, time and unread badge; a tap opens its chat.
 */
class ConversationHeaderReviewAdapter(context: Context, val official: String?) : BaseVLayoutAdapter<Conversation>(context) {

    /**
     * Null until updateOfficial is first called; while it is null, binding sets only the logo,
     * name and click handler and leaves the message, time and badge views untouched.
     */
    private var officialConversation: Conversation? = null

    override fun getLayoutId(viewType: Int): Int = R.layout.item_conversation_header_review

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        holder ?: return
        val binding = ItemConversationHeaderReviewBinding.bind(holder.itemView)
        binding.officeImg.setImageResource(R.drawable.ic_logo_round)
        binding.tvName.text = mContext.getString(R.string.chat_official_name)
        binding.officeLayout.setOnClickListener { onOfficialLayoutClick(this, it) }
        val conversation = officialConversation ?: return
        binding.tvMessage.text = conversation.lastMessage
        binding.tvTime.text = TimeFormatUtils.formatChatTime(conversation.timestamp)
        if (conversation.unreadCount > 0) {
            binding.tvNewCount.visibility = View.VISIBLE
            // Counts of 99 or more collapse to a fixed label: 150 shows 99+ and 12 shows 12.
            binding.tvNewCount.text = if (conversation.unreadCount >= 99) "99+" else conversation.unreadCount.toString()
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row does not shift when
            // the count drops to zero or below.
            binding.tvNewCount.visibility = View.INVISIBLE
        }
    }

    fun updateOfficial(conversation: Conversation) {
        officialConversation = conversation
        notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun onOfficialLayoutClick(adapter: ConversationHeaderReviewAdapter, view: View?) {
            ChattingActivity.start(view!!.context, adapter.official)
        }
    }
}
