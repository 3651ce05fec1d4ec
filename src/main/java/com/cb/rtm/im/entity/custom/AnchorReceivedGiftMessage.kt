/*
 * Tells that the anchor received a gift. receive_message_id, mid_pic and name travel as JSON
 * through CustomJson.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 17.
 */
class AnchorReceivedGiftMessage : MessageContent() {
    var receive_message_id: String? = null
    var mid_pic: String? = null
    var name: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 17

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    /**
     * The preview is this fixed label whatever gift the message names.
     */
    override fun short_content(): String = "[ Gift ]"
}
