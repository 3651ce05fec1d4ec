package callback

import analytics2.AnalyticsTracker
import c4.MessageListCallback
import chat.ChatMessage
import session.UserSession

/**
 * Gets the two newest text messages of the channel a text message was received in. When the one
 * before the received message was the user's own, the received text is a reply to it, and
 * "receive_reply_msg" is tracked with the anchor's id.
 */
class TextMessageQueryCallback(private val message: ChatMessage) : MessageListCallback {
    override fun onMessageList(list: List<ChatMessage>?) {
        val previous = list?.firstOrNull { it.message_id != message.message_id } ?: return
        if (previous.sender_id == UserSession.getInstance().uid) {
            AnalyticsTracker.trackEvent("receive_reply_msg", mapOf("anchor_id" to message.sender_id))
        }
    }
}
