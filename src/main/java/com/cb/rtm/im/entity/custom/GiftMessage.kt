/*
 * Gift message whose id, name, picture, price, count and effect JSON travel through CustomJson.
 * toGiftBean turns them into a GiftsBean, with the effect parsed from dynamic.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import com.net.httpworker.entity.GiftsBean
import org.json.JSONObject

/**
 * Message type 4.
 */
class GiftMessage : MessageContent() {
    var id: Long = 0
    var name: String? = null
    var mid_pic: String? = null
    var price: Int = 0
    var count: Int = 1
    var dynamic: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 4

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    override fun short_content(): String = "[ Gift ]"

    /** The gift this message carries; dynamic holds its effect as JSON (stay_time, effect_img). */
    fun toGiftBean(): GiftsBean {
        // dynamic is parsed as GiftsBean.Dynamic. Malformed JSON is caught and yields null, and
        // Gson also returns null for a null string; either way an empty Dynamic is used instead.
        val effect = try {
            CustomJson.gson.fromJson(dynamic, GiftsBean.Dynamic::class.java)
        } catch (e: Exception) {
            null
        }
        // id is narrowed with toInt, which keeps only its low 32 bits. A null name or picture
        // becomes "".
        return GiftsBean(id = id.toInt(), name = name ?: "", mid_pic = mid_pic ?: "", price = price,
            dynamic = effect ?: GiftsBean.Dynamic())
    }
}
