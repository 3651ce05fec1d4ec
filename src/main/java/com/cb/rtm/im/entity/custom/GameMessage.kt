/*
 * Game card with a title, text, two images, an is_out flag and a link, moved to and from JSON by
 * field name through CustomJson.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 32.
 */
class GameMessage : MessageContent() {
    var title: String? = null
    var content: String? = null
    var img_url: String? = null
    var back_ground_img_url: String? = null
    var is_out: Boolean = false
    var link_url: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 32

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    /**
     * The preview shows the title; a card without one previews as empty.
     */
    override fun short_content(): String = title ?: ""
}
