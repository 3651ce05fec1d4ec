/*
 * Offers one lazily built instance whose prefs field is a SharedPrefsUtil named app_common_data.
 */
package com.library.common.user

import activity.AppContextHolder

import storage.SharedPrefsUtil

class CommonDataStore {
    
    companion object {
        
        val instance by lazy { CommonDataStore() }
    }
    
    val prefs: SharedPrefsUtil = SharedPrefsUtil(AppContextHolder.context, "app_common_data")
}
