/*
 * Official notice with text, title, image, redirect target and a translation. Here redirect_type
 * and show_type are numbers, and CustomJson maps every field by name.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 8.
 */
class OfficialNotityMessage : MessageContent() {
    var content: String? = null
    var type: String? = null
    var text: String? = null
    var title: String? = null
    var image: String? = null
    var redirect_type: Int = 0
    var show_type: Int = 0
    var redirect_url: String? = null
    var redirect_content: String? = null
    var message_translate: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 8

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    /**
     * The preview shows text, not content or title; it is empty when text is absent.
     */
    override fun short_content(): String = text ?: ""
}
