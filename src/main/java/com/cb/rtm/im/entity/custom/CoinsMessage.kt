/*
 * Coin card with an amount, an is_out flag and a link, carried as JSON through CustomJson. Its
 * preview is a fixed label.
 */
package com.cb.rtm.im.entity.custom

import config.AppConfig
import chat.MessageContent
import org.json.JSONObject

/**
 * Message type 31.
 */
class CoinsMessage : MessageContent() {
    /**
     * Stays 0 when the payload lacks coins, since CustomJson skips absent keys.
     */
    var coins: Int = 0
    var is_out: Boolean = false
    var link_url: String? = null

    override fun appId(): Int = AppConfig.appId

    override fun identity(): Int = 31

    override fun toJson(): JSONObject? = CustomJson.write(this)

    override fun parseJson(json: String?) = CustomJson.read(json, this)

    override fun short_content(): String = "[ Coins ]"
}
