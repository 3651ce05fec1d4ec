/*
 * Intimacy upgrade card naming a gift, with labels, a video id, and send and receive flags. Its
 * fields go through CustomJson by name.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import com.net.httpworker.entity.GiftsBean
import org.json.JSONObject

/**
 * Message type 13.
 */
class IntimateUpgradeMessage : MessageContent() {
    var id: Long = 0
    var name: String? = null
    var mid_pic: String? = null
    var price: Int = 0
    /**
     * count keeps its default 1 if the payload omits it. toGiftBean passes it on along with the id
     * narrowed to Int, and "" for a null name or picture.
     */
    var count: Int = 1
    var type: Int = 0
    var labels: String? = null
    var labels_desc: String? = null
    var video_id: String? = null
    var is_send: Boolean = false
    var is_receive_gift: Boolean = false

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 13

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    override fun short_content(): String = "[ Gift ]"

    /** The gift the anchor asks for, to send it from the card. */
    fun toGiftBean(): GiftsBean = GiftsBean(id = id.toInt(), name = name ?: "", mid_pic = mid_pic ?: "", price = price, count = count)
}
