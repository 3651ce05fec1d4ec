/*
 * Each read asks the system-wide configuration, so the app's own language change leaves it
 * untouched.
 */
package language

import android.content.res.Resources
import android.os.Build
import java.util.Locale

/**
 * The device's own language, whatever the app shows.
 */
object LanguageState {
    @JvmStatic
    val systemLocale: Locale
        get() {
            val configuration = Resources.getSystem().configuration
            // From Android N on, the first of the preferred locales.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.locales[0] else configuration.locale
        }
}
