/*
 * A single instance, made lazily, passes boolean reads and writes through to a preferences wrapper
 * that is opened on first use.
 */
package la

import activity.AppContextHolder
import storage.SharedPrefsUtil

/**
 * One-off UI flags (guides already shown) kept in the "app_preference" preferences.
 */
class PreferenceHelper private constructor() {

    private val prefs: SharedPrefsUtil by lazy { SharedPrefsUtil(AppContextHolder.context, "app_preference") }

    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    /**
     * Here the value comes before the key, the reverse of the wrapper's own order.
     */
    fun putBoolean(value: Boolean, key: String) = prefs.putBoolean(key, value)

    companion object {
        @JvmStatic
        val instance: PreferenceHelper by lazy { PreferenceHelper() }
    }
}
