/*
 * Records a finished call: message_content is its text and duration its length, both moved by
 * CustomJson.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 6.
 */
class CallRecordMessage : MessageContent() {
    var message_content: String? = null
    var duration: Long = 0

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 6

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    /**
     * The preview is the record's text, empty when it is missing.
     */
    override fun short_content(): String = message_content ?: ""
}
