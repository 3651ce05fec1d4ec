package com.library.common.user

import activity.AppContextHolder

import storage.SharedPrefsUtil

/**
 * app的配置
 */
class ConfigCenter {
    
    companion object {
        
        val instance: ConfigCenter by lazy { ConfigCenter() }
    }
    
    val prefs: SharedPrefsUtil = SharedPrefsUtil(AppContextHolder.context, "app_config")
    
    /**
     * "-1" is returned when no account is stored.
     */
    fun getOfficeAccount(): String = prefs.getString("office_account", "-1")

    fun getChatCardNum(): String = prefs.getString("chat_card_num", "0")

    /**
     * Whether the say-hi bar was used for a chat pair; key is "peer-uid".
     */
    fun getSayHiExposure(key: String, defValue: Boolean): Boolean = prefs.getBoolean("say_hi_exposure_$key", defValue)

    fun setSayHiExposure(key: String, value: Boolean) {
        prefs.putBoolean("say_hi_exposure_$key", value)
    }

    /**
     * Keeps the app config's (/v1/config) values where the screens read them: the customer-service
     * account ("official"), the terms dialog, album tip and chat header texts, the chat card count,
     * the in-app notice interval, and the match words the gender dialog and the searching page show.
     */
    fun save(config: com.net.httpworker.entity.AppConfigData) {
        prefs.putString("office_account", config.official.toString())
        prefs.putString("index_dialog", config.indexDialog)
        prefs.putString("info_dialog", config.infoDialog)
        prefs.putString("chat_top", config.chatTop)
        prefs.putString("chat_card_num", config.chat_card_num)
        prefs.putInt("msg_notice_duration", config.msg_notice_duration)
        val matching = config.matchingConfig ?: return
        matching.matching_selection_word?.let { prefs.putString("matching_selection_word", com.library.common.tool.GsonUtils.toJson(it)) }
        matching.matching_rotation_word?.let { prefs.putString("matching_rotation_word", com.library.common.tool.GsonUtils.toJson(it)) }
    }
}
