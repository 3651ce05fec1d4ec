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
}
