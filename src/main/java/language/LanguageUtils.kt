package language

import activity.AppContextHolder
import android.app.Activity
import android.content.Context
import java.util.Locale

/**
 * Switches the language the app shows and remembers it in prefs "language_setting".
 */
object LanguageUtils {
    const val PREFS = "language_setting"

    @JvmStatic
    val appContext: Context
        get() = AppContextHolder.context

    /** Stores [locale] as the app language and applies it to the app and [activity]; true when applied. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun changeLanguage(activity: Activity?, locale: Locale): Boolean {
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString("language", locale.language).putString("country", locale.country).apply()
        Locale.setDefault(locale)
        for (context in listOfNotNull(appContext, activity)) {
            val resources = context.resources
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return true
    }

    /** The app language's code, e.g. "en", sent as Content-Language. */
    @JvmStatic
    fun getCAppLanguage(): String = LanguageHelper.getAppLocale(appContext).language
}
