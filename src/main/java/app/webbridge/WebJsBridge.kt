/*
 * Exposes app and device values to JavaScript in a WebView: the page can call every
 * @JavascriptInterface method here. Each method returns a value read at call time from the
 * session, app config, preferences, Build or the pay event. closeWebView is the only method that
 * acts rather than reads.
 */
package app.webbridge

import config.AppConfig
import android.app.Activity
import android.content.Context
import android.os.Build
import android.webkit.JavascriptInterface
import com.net.httpworker.entity.getPayEventValue
import util.LocaleUtils
import storage.LanguageCache
import session.UserSession

class WebJsBridge(val context: Context) {

    @JavascriptInterface
    fun closeWebView() {
        // When the bridge was built with a context that is not an Activity, the call does nothing.
        if (context is Activity) {
            context.finish()
        }
    }

    @JavascriptInterface
    fun getToken(): String? {
        return UserSession.getInstance().getToken()
    }

    @JavascriptInterface
    fun getAppKey(): String? {
        return AppConfig.appKey
    }

    @JavascriptInterface
    fun getUtmSource(): String? {
        return LanguageCache.instance.referrer
    }
    @JavascriptInterface
    fun getAdId(): String? {
        // Returns an empty string when the preference has never been stored; getAfId does the
        // same.
        return LanguageCache.instance.prefs.getString("advertiser_id", "")
    }
    @JavascriptInterface
    fun getAfId(): String? {
        return LanguageCache.instance.prefs.getString("apps_flyer_id", "")
    }
    @JavascriptInterface
    fun getMake(): String? {
        return Build.BRAND
    }
    @JavascriptInterface
    fun getModel(): String? {
        return Build.MODEL
    }
    @JavascriptInterface
    fun getOS(): String? {
        return "Android"
    }
    @JavascriptInterface
    fun getPlatform(): String? {
        return AppConfig.platform.toString()
    }
    @JavascriptInterface
    fun getVersion(): String? {
        return  LocaleUtils.getAppVersion()
    }
    @JavascriptInterface
    fun getAppId():Int{
        return AppConfig.appId
    }
    /**
     * Returns the Android release string, for example "13".
     */
    @JavascriptInterface
    fun getOvers()= Build.VERSION.RELEASE
    @JavascriptInterface
    fun getAndroidId()=LocaleUtils.getAndroidId()
    /**
     * Each pay-event getter calls getPayEventValue again, so every call reads the current pay
     * event rather than a value cached in the bridge.
     */
    @JavascriptInterface
    fun getPayEventAnchorId() = getPayEventValue().anchor_id
    @JavascriptInterface
    fun getPayEventAnchorType() = getPayEventValue().anchor_type
    @JavascriptInterface
    fun getPayEventSource() = getPayEventValue().order_source
    @JavascriptInterface
    fun getPayEventSourceId() = getPayEventValue().order_source_id
    @JavascriptInterface
    fun getStoryId() = getPayEventValue().story_id
    @JavascriptInterface
    fun getPayPhotoId() = getPayEventValue().photo_id
    @JavascriptInterface
    fun getPayVideoId() = getPayEventValue().video_id
}
