/*
 * Invites to a waiting video call, with its media url, story ids and an end time. CustomJson maps
 * the fields by name, and seconds stays null when the payload lacks it.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 24.
 */
class CallVideoMessage : MessageContent() {
    var content: String? = null
    var type: String? = null
    var media_url: String? = null
    /** When the waiting call ends, epoch seconds. */
    var seconds: Long? = null
    var story_id: String? = null
    var story_group_id: String? = null
    var number_id: String? = null
    var story_type: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 24

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    /**
     * The preview uses content, or an empty string.
     */
    override fun short_content(): String = content ?: ""
}
