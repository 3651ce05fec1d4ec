package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import com.net.httpworker.entity.StoryScript
import org.json.JSONObject

/**
 * Message type 1.
 */
class TextMessage : MessageContent() {
    var message_content: String? = null
    var say_hi_id: String? = null
    var say_hi_source: String? = null
    var type: Int = 0
    var extra_id: String? = null
    /** The story script offered with this text (JSON of StoryScript); emptied once answered. */
    var script_options: String? = null
    var story_id: String? = null
    var story_group_id: String? = null
    var number_id: String? = null
    var story_type: String? = null
    var icon: String? = null
    var is_blur: Boolean = false
    var message_translate: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 1

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    override fun short_content(): String = message_content ?: ""

    /**
     * Tracking flag of a strategy message: its icon when set, else "".
     */
    fun getMsgFlag(icon: String?): String = icon ?: ""

    /** A text that still offers script options shows as a script card. */
    val isScript: Boolean
        get() = !script_options.isNullOrEmpty()

    /** The script the options hold, or null when there is none or it cannot be read. */
    val storyScript: StoryScript?
        get() = if (script_options.isNullOrEmpty()) null else try {
            CustomJson.gson.fromJson(script_options, StoryScript::class.java)
        } catch (e: Exception) {
            null
        }
}
