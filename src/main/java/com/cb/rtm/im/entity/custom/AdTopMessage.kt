/*
 * Carries a top ad card (code, title, content, image and resource_type), which toJson and
 * parseJson move by field name through CustomJson.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 18.
 */
class AdTopMessage : MessageContent() {
    var code: String? = null
    var title: String? = null
    var content: String? = null
    var image: String? = null
    var resource_type: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 18

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    /**
     * The preview is the title, or empty when the payload has none.
     */
    override fun short_content(): String = title ?: ""
}
