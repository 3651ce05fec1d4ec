/*
 * Turns raw RTM text into ChatMessage objects. parseMessage reads the JSON envelope and fills
 * fields with defaults. decodeContent then picks the registered content type whose identity
 * matches message_type, creates a new instance by reflection and has it parse the raw JSON.
 * concatSortedIds builds the same key for two numeric user ids in either order.
 */
package com.cb.rtm.im

import android.text.TextUtils
import chat.ChatMessage
import chat.MessageContent
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.*
import io.agora.rtm.RtmMessage
import kotlin.Lazy
import org.json.JSONException
import org.json.JSONObject

object MessageUtils {
    /**
     * decodeContent uses these only for their identity and class. It parses into a new object,
     * never into these instances.
     */
    val registerMessages:Lazy<List<MessageContent>> = lazy { mutableListOf<MessageContent> (AudioMessage(), VideoMessage(), ImageMessage(), TextMessage(), GiftMessage(), CallRecordMessage(), OfficialMessage(), OfficialNotityMessage(), TipMessage(), ProgramMessage(), IntimateValueMessage(), IntimateUpgradeMessage(), GiftSendMessage(), OfficialVipMessage(), AnchorReceivedGiftMessage(), AdTopMessage(), PrivateMediaMessage(), AnchorContactMessage(), BlurImageMessage(), BlurVideoMessage(), BlurTextMessage(), CallVideoMessage(), OfficialPayActivityMessage(), CoinsMessage(), GameMessage(), LikeMessage(), ToastMessage()) }

    fun concatSortedIds(senderId: String?, receiverId: String?): String?{
        // Null, empty or non-digit ids give an empty string, not null.
        if (senderId.isNullOrEmpty() || receiverId.isNullOrEmpty() || !TextUtils.isDigitsOnly(senderId) || !TextUtils.isDigitsOnly(receiverId)){
            return ""
        }
        // Smaller id goes first, so both sides get the same key: 42 and 7 give "742". Ids of any
        // length compare by numeric value.
        return if(senderId.toBigInteger() < receiverId.toBigInteger()) senderId + receiverId else receiverId+ senderId

    }

    fun decodeContent(chat: ChatMessage?) {
        chat?:return
        val messageType = chat.message_type
        // The first match wins. With no match, content becomes null and raw_content stays
        // unparsed. newInstance needs each registered class to have an accessible no-arg
        // constructor.
        val messageContent: MessageContent? =
            registerMessages.value.find { it.identity()==messageType }?.javaClass?.newInstance()
        messageContent?.parseJson(chat.raw_content)
        chat.content = messageContent


    }

    fun parseMessage(rtmMessage: RtmMessage): ChatMessage?{
        val raw = rtmMessage.text
        if (raw.isNullOrEmpty()) return null
        try {
            val obj = JSONObject(raw)
            return ChatMessage().apply {
                raw_content = raw
                channel_id = obj.optString("channel_id")
                app_id = obj.optInt("app_id", 0)
                message_id = obj.optString("message_id", "")
                auto = obj.optBoolean("auto", false)
                message_type = obj.optInt("message_type", 1)
                // This is the local receive time, not a value from the payload.
                time_stamp = System.currentTimeMillis()
                sender_id = obj.optString("sender_id", "")
                receiver_id = obj.optString("receiver_id", "")
                sender_name = obj.optString("sender_name", "")
                receiver_name = obj.optString("receiver_name", "")
                extra_id = obj.optString("extra_id", "")

                strategy_type =  obj.optString("strategy_type", "normal")
                scene = obj.optString("scene", "")
                role = obj.optString("role", "0")
                // Every parsed incoming message is marked SUCCESS.
                status = Status.SUCCESS
                strategy_data = obj.optString("strategy_data")

                // This runs last, so message_type and raw_content are already set.
                decodeContent(this)


            }
        } catch (e: JSONException) {
               // Malformed JSON falls through to return null, as empty text does.
               e.printStackTrace()
        }

        return null
    }
}
