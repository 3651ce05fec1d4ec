/*
 * Models a video message holding a media URL and a local file path, converted to and from JSON; it
 * reports the configured app id and the fixed type code 5.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONException
import org.json.JSONObject

/**
 * 视频类型消息，包含实际的视频文件路径以及视频的url地址
 */
class VideoMessage : MessageContent() {
    var media_url: String? = null
    var file_path: String? = null

    override fun appId(): Int {
        return AppConfig.appId
    }

    // 视频消息的类型标识
    override fun identity(): Int {
        return 5
    }

    @Throws(JSONException::class)
    override fun toJson(): JSONObject? {
        val jsonObject = JSONObject()
        // A null field is left out of the JSON by put, and parseJson then reads it back as an
        // empty string rather than null.
        jsonObject.put("media_url", media_url)
        jsonObject.put("file_path", file_path)
        return jsonObject
    }

    override fun parseJson(json: String?) {
        try {
            val obj = JSONObject(json)
            media_url = obj.optString("media_url", "")
            file_path = obj.optString("file_path", "")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun short_content(): String {
        return "[ Video ]"
    }

    override fun intoDb(): Boolean {
        return true
    }
}
