/*
 * Official VIP notice with text, title, image, and the VIP end time and product id as strings. It
 * also has a redirect target and a translation, and CustomJson moves each field by name.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 15.
 */
class OfficialVipMessage : MessageContent() {
    var content: String? = null
    var type: String? = null
    var text: String? = null
    var title: String? = null
    var image: String? = null
    var vip_end_time: String? = null
    var product_id: String? = null
    var redirect_type: String? = null
    var redirect_url: String? = null
    var redirect_content: String? = null
    var message_translate: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 15

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    /**
     * The preview uses text; title and content are not shown.
     */
    override fun short_content(): String = text ?: ""
}
