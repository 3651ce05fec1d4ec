/*
 * Intimacy value update with a score, text and a level string, moved to and from JSON by
 * CustomJson.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 12.
 */
class IntimateValueMessage : MessageContent() {
    var intimate_values: Int = 0
    var content: String? = null
    var intimate_levels: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 12

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    /**
     * Always previews as empty, even when content holds text.
     */
    override fun short_content(): String = ""
}
