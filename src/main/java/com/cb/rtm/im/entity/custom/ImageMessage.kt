/*
 * Picture message: media_url for the remote image and file_path for a local file. Both are
 * serialised by CustomJson, and the preview is a fixed label.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 2.
 */
class ImageMessage : MessageContent() {
    var media_url: String? = null
    var file_path: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 2

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    override fun short_content(): String = "[ Image ]"
}
