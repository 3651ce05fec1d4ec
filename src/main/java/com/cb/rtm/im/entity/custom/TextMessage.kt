package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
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
    var storyScript: String? = null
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
}
