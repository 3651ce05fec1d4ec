/*
 * Offers one lazily built instance whose prefs field is a SharedPrefsUtil over the app context
 * named app_status_file.
 */
package com.library.common.user

import activity.AppContextHolder

import storage.SharedPrefsUtil

/**
 * 记录app运行状态
 */
class StatusManager {
    
    companion object {
        
        val instance by lazy { StatusManager() }
    }
    
    
    val prefs: SharedPrefsUtil = SharedPrefsUtil(AppContextHolder.context, "app_status_file")
    
    
}
