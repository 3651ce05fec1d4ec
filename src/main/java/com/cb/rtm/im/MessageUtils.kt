package com.cb.rtm.im

import android.text.TextUtils
import chat.ChatMessage
import chat.MessageContent
import com.cb.rtm.im.entity.Status
import io.agora.rtm.RtmMessage
import kotlin.Lazy
import org.json.JSONException
import org.json.JSONObject

object MessageUtils {
    val registerMessages:Lazy<List<MessageContent>> = lazy { mutableListOf<MessageContent> (AudioMessageContent(), VideoMessageContent(), ImageMessageContent(), TextMessageContent()) }

    fun concatSortedIds(senderId: String?, receiverId: String?): String?{
        // Both ids must be non-empty digit strings; otherwise the result is empty, not null.
        if (senderId.isNullOrEmpty() || receiverId.isNullOrEmpty() || !TextUtils.isDigitsOnly(senderId) || !TextUtils.isDigitsOnly(receiverId)){
            return ""
        }
        // Smaller id goes first, so both sides get the same key: 42 and 7 give "742". Ids beyond
        // Int range throw.
        return if(senderId.toInt() < receiverId.toInt()) senderId + receiverId else receiverId+ senderId

    }

    fun decodeContent(chat: ChatMessage?) {
        chat?:return
        val messageType = chat.messageType
        val messageContent: MessageContent? =
            registerMessages.value.find { it.identity()==messageType }?.javaClass?.newInstance()
        messageContent?.parseJson(chat.rawText)
        // An unknown message type leaves content null.
        chat.content = messageContent


    }

    fun parseMessage(rtmMessage: RtmMessage): ChatMessage?{
        val raw = rtmMessage.text
        if (raw.isNullOrEmpty()) return null
        try {
            val obj = JSONObject(raw)
            return ChatMessage().apply {
                rawText = raw
                channelId = obj.optString("channel_id")
                appId = obj.optInt("app_id", 0)
                messageId = obj.optString("message_id", "")
                auto = obj.optBoolean("auto", false)
                // Type defaults to 1 when the payload omits it.
                messageType = obj.optInt("message_type", 1)
                // Timestamp is the local receive time, not a value from the payload.
                timestamp = System.currentTimeMillis()
                senderId = obj.optString("sender_id", "")
                receiverId = obj.optString("receiver_id", "")
                senderName = obj.optString("sender_name", "")
                receiverName = obj.optString("receiver_name", "")
                extraId = obj.optString("extra_id", "")

                strategyType =  obj.optString("strategy_type", "normal")
                scene = obj.optString("scene", "")
                role = obj.optString("role", "0")
                status = Status.SUCCESS
                strategyData = obj.optString("strategy_data")

                decodeContent(this)


            }
        } catch (e: JSONException) {
               e.printStackTrace()
        }

        // Reached only when the JSON fails to parse.
        return null
    }
}
