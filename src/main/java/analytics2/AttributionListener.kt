/*
 * Handles AppsFlyer conversion results by building a channel string from af_status and
 * media_source, saving it as user_referrer and sending it with the seconds elapsed since startTime
 * as event get_af_cd through AnalyticsTracker. The failure and app-open callbacks do nothing.
 */
package analytics2

import com.appsflyer.AppsFlyerConversionListener
import storage.LanguageCache

class AttributionListener(@JvmField val startTime: Long) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        var channel = "Organic"
        val currentTime = System.currentTimeMillis() / 1000 // 当前时间戳

        val map = hashMapOf<String, Any?>()
        // Seconds since the listener was built, so a start of 1000 and a callback at 1004 give cd
        // 4.
        map["cd"] = currentTime - startTime

        if (conversionData != null) {
            val network = conversionData["af_status"] as String?
            val campaign = conversionData["media_source"] as String?
            channel = if (campaign.isNullOrEmpty()) "$network:" else "$network:$campaign"
            LanguageCache.instance.prefs.putString("user_referrer", channel)
        }
        map["get_af_channel"] = channel

        AnalyticsTracker.trackEvent("get_af_cd", map)
    }

    override fun onConversionDataFail(errorMessage: String) {
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>) {
    }

    override fun onAttributionFailure(errorMessage: String) {
    }
}
