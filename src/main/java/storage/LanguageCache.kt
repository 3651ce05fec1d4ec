package storage

import activity.AppContextHolder

/**
 * The user's favourite (content) language and install attribution, in prefs "app_language":
 * fav_language, user_referrer (utm source), apps_flyer_id, advertiser_id.
 */
class LanguageCache private constructor() {

    companion object {
        @JvmStatic
        val instance: LanguageCache by lazy { LanguageCache() }
    }

    val prefs: SharedPrefsUtil = SharedPrefsUtil(AppContextHolder.context, "app_language")

    /** The install source ("network:campaign", or "Organic"); "" before attribution arrives. */
    val referrer: String
        get() = prefs.getString("user_referrer", "")

    fun getLanguageCode(): String = prefs.getString("fav_language", "")

    fun setLanguage(code: String?) {
        prefs.putString("fav_language", code)
    }
}
