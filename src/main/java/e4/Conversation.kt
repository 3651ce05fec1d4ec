package e4

/**
 * One chat with a peer, a row of the Conversation table (com.database.im.ConversationDao).
 * conversationId is the channel id (both user ids sorted and joined); lastMessage holds the last
 * message's short text, type its message type id.
 */
class Conversation {
    var id: Long? = null
    var conversationId: String? = null
    var user_id: String? = null
    var peer_id: String? = null
    var lastMessage: String? = null
    var timestamp: Long = 0
    var type: Int = 0
    var unreadCount: Int = 0
    var hidden: Boolean = false
    var showProfile: Boolean = true
    var isBlocked: Boolean = false
    var isStranger: Boolean = false
    var muted: Boolean = false
    var pushType: String? = null
    var mediaType: String? = null
}
