package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 26: a notice sent on the call's channel that the other side shows as a toast,
 * not in the chat list.
 */
class ToastMessage : MessageContent() {
    var message_content: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 26

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    override fun short_content(): String = message_content ?: ""
}
