/*
 * Builds a single header item for the conversation list with four rows: the official account
 * conversation, a pinned ad message, and the newest private photo and private video messages.
 * Callers feed conversations to updateConversation. It stores the official one directly, and for
 * ad or private media conversations it fetches the newest message through MessageService into one
 * of the nullable fields. Every store triggers notifyItemRangeChanged, after which onBindItemView
 * rereads all four fields and rebinds every row, hiding the ad and media rows whose field is null.
 * Row clicks clear unread counts through ConversationService and open a chat or media screen.
 */
package com.cb.chat.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import util.TimeFormatUtils
import c4.MessageListCallback
import imageloader.GlideOptionsHolder
import com.alibaba.android.vlayout.LayoutHelper
import com.bumptech.glide.Glide
import com.cb.base.adapter.BaseVLayoutAdapter
import com.cb.base.adapter.SuperViewHolder
import com.cb.chat.R
import com.cb.chat.ui.ChattingActivity
import com.cb.chat.ui.ConversationFragment
import com.cb.chat.ui.PrivateMediaActivity
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.custom.AdTopMessage
import com.cb.rtm.im.entity.custom.PrivateMediaMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.library.common.ext.gone
import com.library.common.ext.invisible
import com.library.common.ext.visible
import com.makeramen.roundedimageview.RoundedImageView
import chat.ChatMessage
import e4.Conversation
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import session.UserSession
import app.ui.DialogRouter
import analytics2.AnalyticsTracker

/**
 * Uses a SingleLayoutHelper, so the header is laid out as one block; binding reads only the four
 * fields below, never the base adapter's item list.
 */
class ConversationHeaderAdapter(context: Context, official: String?) : BaseVLayoutAdapter<Conversation>(context) {
    /**
     * Peer id handed to ChattingActivity when the official row is clicked.
     */
    val official: String?
    private var officialConversation: Conversation? = null
    /**
     * Newest AdTopMessage, set by updateAdMessage and cleared when its row is clicked, which keeps
     * the ad row hidden on later binds.
     */
    private var adTopMessage: ChatMessage? =null
    /**
     * Newest private media message with resource_type "1"; set by updatePrivateMedia and never
     * cleared here, so the photo row stays once shown.
     */
    private var privatePhotoMsg: ChatMessage? =null
    /**
     * Newest private media message whose resource_type is anything other than "1"; it follows the
     * same lifecycle as privatePhotoMsg.
     */
    private var privateVideoMsg: ChatMessage? =null
    init {
        this.official = official
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_conversation_header
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper: SingleLayoutHelper = SingleLayoutHelper()
        return helper
    }

    /**
     * Ignores position and rebinds all four rows from the stored fields, so any notify call
     * refreshes the whole header.
     */
    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        bindOfficial(holder, officialConversation)
        bindAdMessage(holder, adTopMessage)
        bindPrivatePhoto(holder, privatePhotoMsg)
        bindPrivateVideo(holder, privateVideoMsg)
    }

    /**
     * Unlike the other rows, this one is never hidden: with no conversation yet, only the logo and
     * click listener are set and the text views keep whatever they held before.
     */
    private fun bindOfficial(holder: SuperViewHolder?, conversation: Conversation?) {
        val layout = holder?.getView(R.id.office_layout) as ConstraintLayout?
        val imageView = holder?.getView(R.id.office_img) as ImageView?
        val msgView = holder?.getView(R.id.tv_message) as TextView?
        val unreadView = holder?.getView(R.id.tv_new_count) as TextView?
        val timeView = holder?.getView(R.id.tv_time) as TextView?
        imageView?.setBackgroundResource(R.drawable.ic_logo_round)
        layout?.setOnClickListener { onOfficialClick(this, it) }
        if (conversation != null) {
            msgView?.setText(conversation.lastMessage)
            timeView?.setText(TimeFormatUtils.formatChatTime(conversation.timestamp))
            // Only the badge's visibility changes, never its text; INVISIBLE keeps its space so
            // the row does not shift.
            unreadView?.setVisibility(if (conversation.unreadCount > 0) View.VISIBLE else View.INVISIBLE)
        }
    }

    private fun bindAdMessage(holder: SuperViewHolder?, adMessage: ChatMessage?) {
        // adTopMessage must hold AdTopMessage content for this cast; updateAdMessage stores only
        // such messages, and null yields a hidden row.
        val content = adMessage?.content as AdTopMessage?
        val layout = holder?.getView(R.id.cl_ad_layout) as ConstraintLayout?
        val nameTv = holder?.getView(R.id.ad_name) as TextView?
        val contentTv = holder?.getView(R.id.ad_message) as TextView?
        val timeTv = holder?.getView(R.id.ad_time) as TextView?
        if (content != null) {
            layout?.visible()
            nameTv?.setText(content?.title)
            contentTv?.setText(content?.content)
            // Falls back to the current time when the message or its time_stamp is null.
            timeTv?.setText(TimeFormatUtils.formatChatTime(adMessage?.time_stamp ?: System.currentTimeMillis()))
            // The click hides the row directly and nulls adTopMessage without notifying, so any
            // later bind keeps it gone.
            layout?.setOnClickListener {
                DialogRouter.route(null, content.code.toString())

                //点击后置为不可见
                layout.gone()
                //更新会话
                val conversationService: ConversationService = IMCore.getService<ConversationService>(ConversationService::class.java)
                // Clears the stored unread count for the ad's sender.
                conversationService.clearUnReadCountByPeer(adMessage?.sender_id)
                adTopMessage=null
            }
        }else{
            layout?.gone()
        }
    }

    /**
     * Loads the cover image, then shows or hides the row depending on whether privatePhotoMsg
     * holds PrivateMediaMessage content; updatePrivateMedia stores only such messages, which this
     * cast requires.
     */
    private fun bindPrivatePhoto(holder: SuperViewHolder?, privatePhotoMessage: ChatMessage?) {
        val content = privatePhotoMessage?.content as PrivateMediaMessage?
        val layout = holder?.getView(R.id.private_photo_layout) as ConstraintLayout?
        val img = holder?.getView(R.id.private_photo_img) as RoundedImageView?
        val title = holder?.getView(R.id.private_photo_title) as TextView?
        val msg = holder?.getView(R.id.private_photo_content) as TextView?
        val time = holder?.getView(R.id.private_photo_time) as TextView?
        val unread = holder?.getView(R.id.private_photo_unread_tv) as TextView?
        //甚至不需要占位符和去除背景
        GlideOptionsHolder.options = null
        // This Glide load does not apply GlideOptionsHolder.options; any exception it throws is
        // only logged, so the rest of the row still binds.
        if (this.mContext != null&&img!=null) {
            try {
                val imageUrl = content?.image
                Glide.with(this.mContext).load(imageUrl).into(img)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (content != null) {
            layout?.visible()
            //更新会话
            val conversationService: ConversationService = IMCore.getService<ConversationService>(ConversationService::class.java)
            // The badge depends on the unread count of the conversation between the current user
            // and the message sender, read at bind time, not on the message itself.
            val conversation: Conversation? = conversationService.getConversation(UserSession.getInstance().uid, privatePhotoMessage?.sender_id)
            title?.setText(content.title)
            msg?.setText(content.content)
            time?.setText(TimeFormatUtils.formatChatTime(privatePhotoMessage?.time_stamp ?: System.currentTimeMillis()))
            //可见条件：有未读消息
            if (conversation!=null&&conversation.unreadCount>0) {
                unread?.visible()
            }else{
                unread?.invisible()
            }
            //点击条目
            layout?.setOnClickListener { onPrivatePhotoClick(unread, privatePhotoMessage, it) }
        }else{
            layout?.gone()
        }
    }

    /**
     * Mirrors bindPrivatePhoto for the video row, using privateVideoMsg, the private_video_* views
     * and onPrivateVideoClick.
     */
    private fun bindPrivateVideo(holder: SuperViewHolder?, privateVideoMessage: ChatMessage?) {
        val content = privateVideoMessage?.content as PrivateMediaMessage?
        val layout = holder?.getView(R.id.private_video_layout) as ConstraintLayout?
        val img = holder?.getView(R.id.private_video_img) as RoundedImageView?
        val title = holder?.getView(R.id.private_video_title) as TextView?
        val msg = holder?.getView(R.id.private_video_content) as TextView?
        val time = holder?.getView(R.id.private_video_time) as TextView?
        val unread = holder?.getView(R.id.private_video_unread_tv) as TextView?
        //甚至不需要占位符和去除背景
        GlideOptionsHolder.options = null
        if (this.mContext != null&&img!=null) {
            try {
                val imageUrl = content?.image
                Glide.with(this.mContext).load(imageUrl).into(img)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (content != null) {
            layout?.visible()
            //更新会话
            val conversationService: ConversationService = IMCore.getService<ConversationService>(ConversationService::class.java)
            val conversation: Conversation? = conversationService.getConversation(UserSession.getInstance().uid, privateVideoMessage?.sender_id)
            title?.setText(content.title)
            msg?.setText(content.content)
            time?.setText(TimeFormatUtils.formatChatTime(privateVideoMessage?.time_stamp ?: System.currentTimeMillis()))
            //可见条件：有未读消息
            if (conversation!=null&&conversation.unreadCount>0) {
                unread?.visible()
            }else{
                unread?.invisible()
            }
            //点击条目
            layout?.setOnClickListener { onPrivateVideoClick(unread, privateVideoMessage, it) }
        }else{
            layout?.gone()
        }
    }

    /**
     * Checks run in order, so a conversation whose peer_id equals OfficeAccount fills the official
     * row even if its mediaType is "1" or "2". Conversations matching none of the three checks
     * leave the header unchanged.
     */
    fun updateConversation(conversation: Conversation) {
        if (conversation.peer_id == ConversationFragment.OfficeAccount) {
            this.officialConversation = conversation
            // Only the official row updates synchronously; the ad and media branches notify later
            // from their query callbacks.
            notifyItemRangeChanged(0, itemCount)
        }else if (conversation.peer_id== ConversationFragment.ADTIMEMESSAGE_ID){
            updateAdMessage(conversation)
        }else if (conversation.mediaType=="1"||conversation.mediaType=="2"){
            updatePrivateMedia(conversation)
        }
    }

    private fun updateAdMessage(conversation: Conversation) {
        val messageService: MessageService = IMCore.getService<MessageService>(MessageService::class.java)
        // Queries the conversation's messages with a first argument of 1 and uses only the first
        // entry the callback returns.
        messageService.queryMessageList(1, conversation.conversationId, object : MessageListCallback {
            override fun onMessageList(messages: List<ChatMessage>?) {
                // A null or empty result leaves the previously stored ad in place.
                if (messages==null||messages.isEmpty()) return
                val chatMessage=messages[0]
                val content = chatMessage.content
                // If the first message is not an AdTopMessage, the field keeps its old value and
                // no refresh happens.
                if (content is AdTopMessage) {
                    adTopMessage=chatMessage
                    notifyItemRangeChanged(0, itemCount)
                }
            }
        })
    }

    private fun updatePrivateMedia(conversation: Conversation) {
        val messageService: MessageService = IMCore.getService<MessageService>(MessageService::class.java)
        messageService.queryMessageList(1, conversation.conversationId, object : MessageListCallback {
            override fun onMessageList(messages: List<ChatMessage>?) {
                if (messages==null||messages.isEmpty()) return
                val chatMessage=messages[0]
                val content = chatMessage.content
                // The row is chosen by the message's resource_type, not the conversation's
                // mediaType: a mediaType "2" conversation whose newest message has resource_type
                // "1" updates the photo row.
                if (content is PrivateMediaMessage) {
                    //1图片、2视频
                    if (content.resource_type=="1"){
                        privatePhotoMsg=chatMessage
                    }else{
                        // Any resource_type other than "1", not only "2", lands in the video row.
                        privateVideoMsg=chatMessage
                    }
                    notifyItemRangeChanged(0, itemCount)
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun onOfficialClick(adapter: ConversationHeaderAdapter, view: View?) {
            // Requires a non-null view, which the click listener supplies.
            ChattingActivity.start(view!!.context, adapter.official)
        }

        /**
         * Hides the badge at once and clears the sender's unread count, so the next bind, which
         * rereads that count, keeps it hidden until new unread messages arrive. privatePhotoMsg is
         * not cleared, so the row itself stays.
         */
        @JvmStatic
        fun onPrivatePhotoClick(unread: TextView?, privatePhotoMessage: ChatMessage?, it: View) {
            //点击后置为不可见
            unread?.invisible()

            //清除本地未读
            IMCore.getService<ConversationService>(ConversationService::class.java).clearUnReadCountByPeer(privatePhotoMessage?.sender_id)

            //跳转页面
            val intent=Intent(it.context, PrivateMediaActivity::class.java)
            // Passes 1 for photos; onPrivateVideoClick passes 2 to the same activity, mirroring
            // the resource_type codes.
            intent.putExtra("type", 1)
            it.context?.startActivity(intent)

            // The same event name goes to three analytics trackers; each call is skipped when that
            // tracker is null.
            AnalyticsTracker.thinkingAnalytics?.track("picture_channel_click", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("picture_channel_click", null)
            AnalyticsTracker.appEventsLogger?.logEvent("picture_channel_click", null)
        }

        /**
         * Same steps as onPrivatePhotoClick for the video row, passing type 2 and logging
         * video_channel_click.
         */
        @JvmStatic
        fun onPrivateVideoClick(unread: TextView?, privateVideoMessage: ChatMessage?, it: View) {
            //点击后置为不可见
            unread?.invisible()

            //清除本地未读
            IMCore.getService<ConversationService>(ConversationService::class.java).clearUnReadCountByPeer(privateVideoMessage?.sender_id)

            //跳转页面
            val intent=Intent(it.context, PrivateMediaActivity::class.java)
            intent.putExtra("type", 2)
            it.context?.startActivity(intent)

            AnalyticsTracker.thinkingAnalytics?.track("video_channel_click", null)
            AnalyticsTracker.firebaseAnalytics?.logEvent("video_channel_click", null)
            AnalyticsTracker.appEventsLogger?.logEvent("video_channel_click", null)
        }
    }
}
