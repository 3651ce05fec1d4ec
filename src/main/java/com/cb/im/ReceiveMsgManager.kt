/*
 * Handles each chat message delivered by the IM layer through one shared instance. A message meant
 * for the session user is first reported to analytics, may then mark the user's earlier gift-send
 * message as received, and goes through idle-strategy tracking; type-1 messages also start a
 * text-message query and say-hi tracking. Finally the conversation is routed: while the app is in
 * the background a system notification is posted, and in the foreground the listener is told
 * unless the sender's chat is open or the conversation is muted. Exceptions on this path are
 * printed and swallowed.
 */
package com.cb.im

import activity.ActivityStack
import analytics2.AnalyticsTracker
import android.util.Log
import callback.TextMessageQueryCallback
import app.anchor.view.ChattingView
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.AnchorReceivedGiftMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import chat.ChatMessage
import e4.Conversation
import f4.PresenterLifecycle
import org.json.JSONException
import org.json.JSONObject
import session.UserSession

class ReceiveMsgManager : PresenterLifecycle {
    /**
     * Only one listener is held at a time; when it is null, foreground updates are dropped.
     */
    var listener: ConversationListener? = null

    override fun onReceiveMsg(message: ChatMessage) {
        try {
            // take action for msg receiving
            val myUserId = UserSession.getInstance().uid
            // Messages addressed to another user are ignored entirely: no analytics, no
            // notification, no listener call.
            if (message.receiver_id != myUserId) return
            message.let {
                val eventData = mutableMapOf<String, String?>().also { map ->
                    map["anchor_id"] = it.sender_id
                    map["msg_strategy_type"] = it.strategy_type
                }
                AnalyticsTracker.trackEvent("receive_msg", eventData)
                //礼物消息埋点
                (it.content).let { msg ->
                    if (msg == null || msg is AnchorReceivedGiftMessage) {
                        val receiveMsgId = (msg as? AnchorReceivedGiftMessage)?.receive_message_id
                        //查询消息发送方回复送礼的发送消息
                        val oppositeMsg = IMCore.getService(MessageService::class.java).queryMessageByMessageId(receiveMsgId)
                        if(oppositeMsg!=null){
                            val oppositeMsgLocal = (oppositeMsg.content)
                            if(oppositeMsgLocal is GiftSendMessage){
                                oppositeMsgLocal.is_receive_gift=true
                                IMCore.getService(MessageService::class.java).updateMessage(oppositeMsg)
                                //如果前台是聊天页面，也更新下页面
                                ActivityStack.instance.currentActivity()?.let {
                                    (it as? ChattingView)?.apply {
                                        updateMessageStatus(oppositeMsg)
                                    }
                                }
                            }
                        }

                    }
                }
                // These steps run in this order for every accepted message; only type 1 gets the
                // text query and say-hi tracking.
                trackIdleStrategy(it)
                if(it.message_type == 1){
                   IMCore.getService(MessageService::class.java)
                        .queryTextMessageList(2,it.channel_id,TextMessageQueryCallback(it))
                }
                trackSayHiMessage(it)
            }
            // isBackground is true when the app is not in front, so the two branches below never
            // both run: notification in background, listener callback in foreground.
            val top = ActivityStack.instance.isBackground
            val conversation = IMCore.getService(ConversationService::class.java).getConversation(message.channel_id)
            // True when the sender's chat is the open one; in that case no listener update is
            // sent.
            val topPeerId = IMCore.getService(ConversationService::class.java).isChating(message.sender_id)
            if(top && conversation!=null){
                NotificationUtils.instance.showNotification(conversation)
            }
            // A missing conversation skips both paths, so such a message is neither notified nor
            // passed to the listener.
            if(!top &&  conversation!=null && !topPeerId && !conversation.muted){
                listener?.onConversationUpdated(conversation)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    interface ConversationListener {
        fun onConversationUpdated(conversation: Conversation)
    }

    companion object {
        /**
         * Created on first access, which happens when IMAppInitializer registers it as the receive
         * observer.
         */
        val ins by lazy {
            ReceiveMsgManager()
        }

        //追踪SayHi
        private fun trackSayHiMessage(message: ChatMessage) {
            Log.d("TAG", "scene:${message.scene} ")
            // Only type 1 messages are checked; their content is read as a TextMessage, and a null
            // or empty say_hi_id means nothing is tracked.
            if (message.message_type == 1){
                val textMessage = message.content as TextMessage
                if (textMessage.say_hi_id != null && textMessage.say_hi_id != ""){
                    Log.d("TAG", "trackReceiveSayHiMsg: say_hi_id=${textMessage.say_hi_id}")
                    Log.d("TAG", "trackReceiveSayHiMsg: user_id=${UserSession.getInstance().uid}")
                    Log.d("TAG", "trackReceiveSayHiMsg: anchor_id=${message.sender_id}")
                    AnalyticsTracker.trackEvent("received_sayhi_message ", HashMap<String, String?>().apply {
                        this["anchor_id"] = message.sender_id
                        this["user_id"] = UserSession.getInstance().uid
                        this["sayhi_id"] = textMessage.say_hi_id.toString()
                    })
                }
            }
        }

        //追踪闲时信件
        private fun trackIdleStrategy(message: ChatMessage) {
            // Returns before any parsing when strategy_data is null or empty.
            message.strategy_data.takeIf { !it.isNullOrEmpty() } ?: return
            //只收集闲时策略
            if (message.strategy_type != "idle_strategy") return
            Log.i("ReceiveMsgManager", "track：${message.message_id}")
            try {
                val json = JSONObject(message.strategy_data)
                json.run {
                    // optString with a default gives "" for absent keys, so a sparse JSON object
                    // still yields every field of the event.
                    val storyId = optString("story_id", "")
                    val photoId = optString("photo_id", "")
                    val videoId = optString("video_id", "")
                    // MsgFlag： 1-vip 2-coin 3-giftcard 4-ad
                    var msgFlag = (message.content)?.run {
                        when (this) {
                            is BlurTextMessage -> this.icon
                            is BlurVideoMessage -> this.icon
                            is BlurImageMessage -> this.icon
                            is AnchorContactMessage -> this.icon
                            else -> 0
                        }
                    } ?: 0
                    val numberId = optString("number_id", "")
                    val storyType = optString("story_type", "")
                    val storyGroupId = optString("story_group_id", "")

                    // LinkedHashMap keeps insertion order, so the event's keys stay in the order
                    // they are put.
                    val map = LinkedHashMap<String, String?>().apply {
                        put("anchor_id", message.sender_id)
                        put("story_id", storyId)
                        put("number_id", numberId)
                        put("story_type", storyType)
                        put("story_group_id", storyGroupId)
                        // For example an icon of 2 becomes "coins"; 0 or any value outside 1 to 4
                        // becomes an empty string.
                        put("msg_flag", when (msgFlag) {
                            1 -> "VIP"
                            2 -> "coins"
                            3 -> "card"
                            4 -> "AD"
                            else -> ""
                        })
                        // Photo and video ids are sent only when non-empty, unlike the keys above,
                        // which are always sent.
                        if (photoId.isNotEmpty()) put("photo_id", photoId)
                        if (videoId.isNotEmpty()) put("video_id", videoId)

                    }
                    AnalyticsTracker.trackEvent("receive_strategy_message", map)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }


    }
}
