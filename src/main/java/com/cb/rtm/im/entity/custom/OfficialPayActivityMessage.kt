/*
 * Official payment activity card with text, two image fields, a product id and an activity id, a
 * redirect target and a translation, carried as JSON through CustomJson.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 30.
 */
class OfficialPayActivityMessage : MessageContent() {
    var content: String? = null
    var type: String? = null
    var text: String? = null
    var image: String? = null
    var img: String? = null
    /**
     * A non-numeric product_id makes Gson throw inside CustomJson.read, which logs the error and
     * leaves 0.
     */
    var product_id: Int = 0
    var activity_id: String? = null
    var redirect_type: String? = null
    var redirect_url: String? = null
    var redirect_content: String? = null
    var message_translate: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 30

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    /**
     * The preview is text, or empty when it is missing.
     */
    override fun short_content(): String = text ?: ""
}
