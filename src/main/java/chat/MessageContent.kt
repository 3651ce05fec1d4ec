package chat

import org.json.JSONObject

/**
 * Body of a ChatMessage. Each subclass names its type id (identity), writes its fields to JSON
 * and reads them back; MessageUtils picks the subclass by the message's type id.
 */
abstract class MessageContent {

    open fun appId(): Int = 0

    abstract fun identity(): Int

    abstract fun toJson(): JSONObject?

    abstract fun parseJson(json: String?)

    /**
     * Text shown for this message in the conversation list and notifications.
     */
    open fun short_content(): String = ""

    /**
     * Whether the message is stored in the database.
     */
    open fun intoDb(): Boolean = true
}
