package chat

import com.cb.rtm.im.entity.Status
import org.json.JSONObject

/**
 * One chat message, a row of the IMMessage table (com.database.im.IMMessageDao). The body lives in
 * [content] and is stored as JSON in [raw_content]; MessageUtils.decodeContent rebuilds it.
 * channel_id is the two user ids sorted and joined, so both sides of a chat share one history.
 */
class ChatMessage {
    var id: Long? = null
    var message_id: String? = null
    var channel_id: String? = null
    var sender_id: String? = null
    var receiver_id: String? = null
    var sender_name: String? = null
    var receiver_name: String? = null
    var message_type: Int = 0
    var raw_content: String? = null
    var time_stamp: Long = 0
    var status: Status = Status.SENDING
    var isRead: Boolean = false
    var sync_flag: String? = null
    var app_id: Int = 0
    var auto: Boolean = false
    var extra_id: String? = null
    var strategy_type: String? = null
    var strategy_data: String? = null
    var scene: String? = null
    var role: String? = null

    /** Decoded body; not a column. */
    @Transient
    var content: MessageContent? = null

    /**
     * The body as a JSON string, the form kept in raw_content.
     */
    fun encodeContent(): String? = content?.toJson()?.toString()

    /**
     * The whole message as sent to the server: the envelope fields with the body's fields beside
     * them, the same flat form MessageUtils.parseMessage reads from RTM.
     */
    fun toJson(): String {
        val obj = content?.toJson() ?: JSONObject()
        obj.put("message_id", message_id)
        obj.put("channel_id", channel_id)
        obj.put("sender_id", sender_id)
        obj.put("receiver_id", receiver_id)
        obj.put("sender_name", sender_name)
        obj.put("receiver_name", receiver_name)
        obj.put("message_type", message_type)
        obj.put("app_id", app_id)
        obj.put("auto", auto)
        obj.put("extra_id", extra_id)
        obj.put("strategy_type", strategy_type)
        obj.put("strategy_data", strategy_data)
        obj.put("scene", scene)
        obj.put("role", role)
        obj.put("time_stamp", time_stamp)
        return obj.toString()
    }
}
