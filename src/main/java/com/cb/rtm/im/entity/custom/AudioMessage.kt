/*
 * Voice message: media_url and file_path locate the audio and audio_duration holds its length, all
 * written and read by field name through CustomJson.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 3.
 */
class AudioMessage : MessageContent() {
    var media_url: String? = null
    var file_path: String? = null
    var audio_duration: Long = 0

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 3

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    override fun short_content(): String = "[ Voice ]"
}
