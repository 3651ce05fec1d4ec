package language

import android.content.Context
import java.util.Locale

/**
 * Reads the language the app shows: the one chosen in the app (prefs "language_setting"), else the
 * system's.
 */
object LanguageHelper {
    @JvmStatic
    fun getAppLocale(context: Context): Locale {
        val prefs = context.getSharedPreferences(LanguageUtils.PREFS, Context.MODE_PRIVATE)
        val language = prefs.getString("language", null)
        if (prefs.getBoolean("follow_system", false) || language.isNullOrEmpty()) return LanguageState.systemLocale
        return Locale(language, prefs.getString("country", "") ?: "")
    }
}
