/*
 * Type 10 message content holding one text, converted to and from JSON through CustomJson; its
 * short content is always empty, so it adds no preview text.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 10.
 */
class TipMessage : MessageContent() {
    var text: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 10

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    override fun short_content(): String = ""
}
