package util

import activity.AppContextHolder
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import org.json.JSONObject
import storage.LanguageCache
import java.util.Locale

/**
 * Device and app facts: android id, app name, icon and version, system locale, light mode.
 */
object LocaleUtils {

    /** The device's ANDROID_ID, "" when unavailable. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(): String =
        Settings.Secure.getString(AppContextHolder.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The payload of the guest login token: this device's id. */
    @JvmStatic
    fun getJwtPayload(): String = JSONObject().put("device_id", getAndroidId()).toString()

    @JvmStatic
    fun getAppVersion(): String {
        val context = AppContextHolder.context
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    @JvmStatic
    fun getAppName(): String {
        val context = AppContextHolder.context
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    @JvmStatic
    fun getAppIcon(): Int = AppContextHolder.context.applicationInfo.icon

    @JvmStatic
    fun getSystemLocale(): Locale {
        val configuration = AppContextHolder.context.resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.locales[0] else configuration.locale
    }

    /** True unless the system is in night mode; the status bar then uses dark text. */
    @JvmStatic
    fun isLightMode(): Boolean {
        val mode = AppContextHolder.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mode != Configuration.UI_MODE_NIGHT_YES
    }

    /** The install campaign: the part of the stored referrer ("network:campaign") after the colon. */
    @JvmStatic
    fun utmCampaign(): String = LanguageCache.instance.prefs.getString("user_referrer", "").substringAfter(':', "")

    /** [count] for display: 1234 → "1.2K", 1234567 → "1.2M". */
    @JvmStatic
    fun formatCount(count: Int): String = when {
        count >= 1_000_000 -> String.format(Locale.US, "%.1fM", count / 1_000_000.0)
        count >= 1_000 -> String.format(Locale.US, "%.1fK", count / 1_000.0)
        else -> count.toString()
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isServiceRunning(context: Context, className: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }
    }

    /** Compares dotted versions part by part: > 0 when v1 is newer, 0 when equal, < 0 when older. */
    @JvmStatic
    fun compareVersion(v1: String?, v2: String?): Int {
        val a = v1.orEmpty().split(".")
        val b = v2.orEmpty().split(".")
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = (a.getOrNull(i)?.toIntOrNull() ?: 0) - (b.getOrNull(i)?.toIntOrNull() ?: 0)
            if (diff != 0) return diff
        }
        return 0
    }
}
