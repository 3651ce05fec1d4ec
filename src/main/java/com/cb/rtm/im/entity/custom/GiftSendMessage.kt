/*
 * Gift request or send card: the gift's catalogue fields, effect image and stay time, labels, the
 * asking message id, and send and receive flags. CustomJson writes and reads every field by name.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 14.
 */
class GiftSendMessage : MessageContent() {
    var id: Long = 0
    var name: String? = null
    var mid_pic: String? = null
    var state: Int = 0
    var sortv: Int = 0
    var price: Int = 0
    var pallocate: Int = 0
    var app_id: Int = 0
    /**
     * count starts at 1 and stays 1 when the JSON lacks the key, because CustomJson leaves absent
     * keys untouched.
     */
    var count: Int = 1
    var type: Int = 0
    var effect_img: String? = null
    var stay_time: Int = 0
    var created_at: String? = null
    var updated_at: String? = null
    var ask_message_id: String? = null
    var labels: String? = null
    var labels_desc: String? = null
    var is_send: Boolean = false
    var is_receive_gift: Boolean = false

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 14

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    override fun short_content(): String = "[ Gift ]"
}
