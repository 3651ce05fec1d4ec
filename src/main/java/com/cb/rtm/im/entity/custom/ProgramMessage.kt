/*
 * Program offer giving its id, name and price as strings, plus a translation, moved by field name
 * through CustomJson.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 11.
 */
class ProgramMessage : MessageContent() {
    var programId: String? = null
    var programName: String? = null
    var programPrice: String? = null
    var message_translate: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 11

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    /**
     * The preview is the program name, or empty when it is missing.
     */
    override fun short_content(): String = programName ?: ""
}
