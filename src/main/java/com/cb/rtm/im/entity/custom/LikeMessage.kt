package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 25: the user liked the anchor during a call (sent on the call's channel; the
 * other side animates it).
 */
class LikeMessage : MessageContent() {
    var message_content: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 25

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    override fun short_content(): String = message_content ?: ""
}
