package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 7.
 */
class OfficialMessage : MessageContent() {
    var content: String? = null
    var type: String? = null
    var text: String? = null
    var title: String? = null
    var image: String? = null
    var redirect_type: String? = null
    var redirect_url: String? = null
    var redirect_content: String? = null
    var message_translate: String? = null
    /** The links of the text: each content fills one %s of text and opens redirect when tapped. */
    var list: List<ReplaceBean>? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 7

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    override fun short_content(): String = text ?: ""

    /** One link of an official text; redirect_type 2 is not opened. */
    class ReplaceBean {
        var content: String? = null
        var redirect: String? = null
        var redirect_type: Int = 0
    }
}
