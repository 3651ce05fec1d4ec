/*
 * Holds an anchor contact or strategy message with text, story ids, an icon, a blur flag and a
 * translation. CustomJson maps these fields to JSON by name, and short_content previews the text.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 20.
 */
class AnchorContactMessage : MessageContent() {
    var content: String? = null
    var type: Int = 0
    var story_id: String? = null
    var story_group_id: String? = null
    var number_id: String? = null
    var story_type: String? = null
    var icon: Int = 0
    var is_blur: Boolean = false
    var message_translate: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 20

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    override fun short_content(): String = content ?: ""

    /** Tracking flag of a strategy message's icon: 1 VIP, 2 coins, 3 card, 4 AD, else "". */
    fun getMsgFlag(icon: Int?): String = when (icon) {
        // The argument, not the icon field, picks the flag, so callers pass icon in themselves.
        // For example, getMsgFlag(null) or getMsgFlag(0) returns "".
        1 -> "VIP"
        2 -> "coins"
        3 -> "card"
        4 -> "AD"
        else -> ""
    }
}
