/*
 * Hands out one shared AdvertService and starts every ad request, turning ad events into analytics
 * reports. Each show method asks the service for a placement id by type (0 for reward, 1 for
 * interstitial) and whether it is ready. It reports that snapshot as an analytics event, then
 * schedules a runnable on ThreadPool 400 ms later with the same values and the caller's callbacks.
 * The two callback classes turn ad events into analytics events tagged with a placement string.
 * Splash requests skip the delay and go straight to the service's showAd. The service instance is
 * cached in advertLazy, so every caller shares it, including its splash ad state.
 */
package com.cb.advert

import android.app.Activity
import advert.AdCallRequestCallback
import advert.AdConfig
import advert.AdEvent
import advert.AdLoadRunnable
import advert.AdPreloadRunnable
import advert.AdShowRunnable
import advert.AdvertService
import analytics2.AnalyticsTracker
import com.cb.advert.db.AdvertType
import com.cb.http.model.UserModel
import ad.callbacks.AdVisibilityCallback
import com.library.common.handler.ThreadPool

object AdvertFactory {
    /**
     * 提供广告服务实例
     * @return 广告服务接口实现
     */
    fun getAdvert(): AdvertService {
        // The interface's simple class name is the cache key, so the map holds at most one
        // service. Entries under other keys are left alone.
        val key = AdvertService::class.java.simpleName
        val map = advertLazy.value
        // A hit returns the instance stored earlier; the cast requires that whatever sits under
        // this key implements AdvertService.
        if (map.isNotEmpty() && map.containsKey(key)) {
            return map[key] as AdvertService
        }
        // On the first call an AdvertImpl is created and stored, so later calls return this same
        // object.
        val impl = AdvertImpl()
        map[key] = impl
        return impl
    }

    /**
     * 广告回调，上报广告展示、完成和收益事件
     * placement 为上报时使用的广告位标识
     */
    open class AdCallback : ad.callbacks.AdCallback {
        /**
         * Starts as an empty string; it must be set before events arrive, or every report carries
         * an empty placement.
         */
        var placement: String = ""
        /**
         * 广告显示回调，上报广告显示事件并处理收益数据
         * @param l 广告信息
         */
        final override fun onAdShow(l: AdEvent?) {
            // A null event reports nothing. The method is final, so subclasses can't change how
            // shows are reported.
            if (l == null) return
            AnalyticsTracker.trackEvent("ad_show", mapOf(
                 "placement_id" to (l.countryCode ?: ""),
                 "adFormat" to (l.adFormat ?: ""),
                 "placement" to placement
            ))

            // For the "RewardedVideo" format the show report stops here, so that format's revenue
            // is reported only if onAdRevenue is called.
            if (l.adFormat == "RewardedVideo") {return}

            AnalyticsTracker.trackEvent("ad_revenue", mapOf(
                 "countryCode" to (l.placementId ?: ""),
                 "revenue" to l.revenue,
                 "currency" to (l.adSourceId ?: ""),
                 "networkName" to (l.adUnitId ?: ""),
                 "adUnitild" to (l.networkName ?: ""),
                 "adFormat" to (l.adFormat ?: ""),
                 "placement" to placement
            ))
        }

        /**
         * 广告完成回调，上报广告完成事件
         * @param l 广告信息
         */
        override fun onVideoEnd(l: AdEvent?) {
            // Reports completion with the same three keys as the show event, and nothing for a
            // null event.
            if (l == null) return
            AnalyticsTracker.trackEvent("ad_complete", mapOf(
                 "placement_id" to (l.countryCode ?: ""),
                 "adFormat" to (l.adFormat ?: ""),
                 "placement" to placement
            ))
        }

        /**
         * 广告收益上报回调
         * @param l 广告信息
         */
        override fun onAdRevenue(l: AdEvent?) {
            if (l == null) return
            // Reported under the callback's own placement, like the show event.
            AnalyticsTracker.trackEvent("ad_revenue", mapOf(
                 "countryCode" to (l.placementId ?: ""),
                 "revenue" to l.revenue,
                 "currency" to (l.adSourceId ?: ""),
                 "networkName" to (l.adUnitId ?: ""),
                 "adUnitild" to (l.networkName ?: ""),
                 "adFormat" to (l.adFormat ?: ""),
                 "placement" to placement
            ))
        }
    }

    /**
     * 广告回调，上报广告事件并在广告关闭时执行回调
     * @param onClose 广告关闭后的额外回调
     */
    class AdFallbackCallback(private val placement: String, private val onClose: (() -> Unit)?) : ad.callbacks.AdCallback {
        /**
         * Matches AdCallback's reporting, but the placement is fixed at construction instead of
         * set afterwards.
         */
        override fun onAdShow(l: AdEvent?) {
            if (l == null) return
            AnalyticsTracker.trackEvent("ad_show", mapOf(
                "placement_id" to (l.countryCode ?: ""),
                "adFormat" to (l.adFormat ?: ""),
                "placement" to placement
            ))

            // Rewarded video revenue is left to onAdRevenue, as in AdCallback.
            if (l.adFormat == "RewardedVideo") {return}

            AnalyticsTracker.trackEvent("ad_revenue", mapOf(
                "countryCode" to (l.placementId ?: ""),
                "revenue" to l.revenue,
                "currency" to (l.adSourceId ?: ""),
                "networkName" to (l.adUnitId ?: ""),
                "adUnitild" to (l.networkName ?: ""),
                "adFormat" to (l.adFormat ?: ""),
                "placement" to placement
            ))
        }

        override fun onVideoEnd(l: AdEvent?) {
            if (l == null) return
            AnalyticsTracker.trackEvent("ad_complete", mapOf(
                "placement_id" to (l.countryCode ?: ""),
                "adFormat" to (l.adFormat ?: ""),
                "placement" to placement
            ))
        }

        override fun onAdRevenue(l: AdEvent?) {
            if (l == null) return
            AnalyticsTracker.trackEvent("ad_revenue", mapOf(
                "countryCode" to (l.placementId ?: ""),
                "revenue" to l.revenue,
                "currency" to (l.adSourceId ?: ""),
                "networkName" to (l.adUnitId ?: ""),
                "adUnitild" to (l.networkName ?: ""),
                "adFormat" to (l.adFormat ?: ""),
                "placement" to placement
            ))
        }

        /**
         * Runs onClose even for a null event and reports nothing on close; a null onClose makes
         * this a no-op.
         */
        override fun onAdClose(l: AdEvent?) {
            onClose?.invoke()
        }
    }

    /**
     * 显示插页广告，处理广告显示逻辑
     * @param event 上报的事件名
     * @param placement 广告位标识
     */
    fun showInterstitialAd(event: String, placement: String, loadFailed: (() -> Unit)?, onClose: (() -> Unit)?) {
        // Type 1 selects the interstitial placement. A null id is tracked as an empty string
        // below.
        val placementName = getAdvert().getPlacementName(1)
        // Readiness is sampled now, before the 400 ms delay, and the runnable receives this
        // snapshot rather than checking again.
        val ad_if_ready = getAdvert().isAdEnabled(placementName)

        val trackMap: MutableMap<String, Any> = mutableMapOf()
        trackMap["placement_id"] = placementName ?: ""
        trackMap["adFormat"] = "Interstitial"
        trackMap["placement"] = placement
        trackMap["ad_if_ready"] = ad_if_ready

        // The event name comes from the caller, whereas both reward methods always report
        // "ad_call".
        AnalyticsTracker.trackEvent(event, trackMap)

        // The runnable gets the readiness flag, the service placement id, the caller's placement
        // and both callbacks.
        ThreadPool.runDelayed(400, AdLoadRunnable(ad_if_ready, placementName, placement, onClose, loadFailed))
    }

    fun submitAdCode(code: String, placement: String) {
        // The UserModel is built lazily on the first code submission; the request callback carries
        // only the placement, with its other two arguments null.
        userModelLazy.value.verifyCode(code, AdCallRequestCallback(placement, null, null))
    }

    /**
     * 显示激励视频广告，处理广告显示逻辑
     * @param onClose 广告关闭时的回调
     */
    fun showRewardAd(placement: String, onClose: (() -> Unit)?, listener: AdCallback?) {
        val placementName = getAdvert().getPlacementName(0)
        // A null placement id is looked up as an empty string.
        val advertType = getAdvert().getAdvertType(placementName?: "")
        val ad_if_ready = getAdvert().isAdEnabled(placementName)

        val trackMap: MutableMap<String, Any> = mutableMapOf()
        trackMap["placement_id"] = placementName ?: ""
        // Only REWARD_VIDEO maps to "RewardedVideo"; every other type, including UNKNOWN, is
        // reported as "RewardedInterstitial". For example, an id found only in the blocked list
        // gives REWARD_VIDEO and so "RewardedVideo".
        trackMap["adFormat"] = if (advertType == AdvertType.REWARD_VIDEO) "RewardedVideo" else "RewardedInterstitial"
        trackMap["placement"] = placement
        trackMap["ad_if_ready"] = ad_if_ready

        AnalyticsTracker.trackEvent("ad_call", trackMap)

        // AdShowRunnable also gets the caller's listener, which the other show methods don't pass
        // on.
        ThreadPool.runDelayed(400, AdShowRunnable(ad_if_ready, listener, placement, placementName, onClose))
    }

    /**
     * 显示激励视频广告，处理广告显示逻辑
     * @param onClose 广告关闭时的回调
     */
    fun showRewardInterstitialAd(placement: String, onClose: (() -> Unit)?, onLoad: (() -> Unit)?) {
        // Tracks exactly like showRewardAd; only the scheduled runnable differs.
        val placementName = getAdvert().getPlacementName(0)
        val advertType = getAdvert().getAdvertType(placementName?: "")
        val ad_if_ready = getAdvert().isAdEnabled(placementName)

        val trackMap: MutableMap<String, Any> = mutableMapOf()
        trackMap["placement_id"] = placementName ?: ""
        trackMap["adFormat"] = if (advertType == AdvertType.REWARD_VIDEO) "RewardedVideo" else "RewardedInterstitial"
        trackMap["placement"] = placement
        trackMap["ad_if_ready"] = ad_if_ready

        AnalyticsTracker.trackEvent("ad_call", trackMap)

        // AdPreloadRunnable gets onLoad as well as onClose.
        ThreadPool.runDelayed(400, AdPreloadRunnable(ad_if_ready, placementName, placement, onLoad, onClose))
    }

    /**
     * 显示开屏广告，处理广告显示逻辑
     * @param activity 当前Activity
     */
    fun showSplashAd(activity: Activity, listener: AdVisibilityCallback?) {
        // When splash is turned off, the listener hears "not visible" at once and the service is
        // never asked.
        if (!AdConfig.shouldShowSplash) {
            listener?.onVisibilityChanged(false)
            return
        }
        // The service's readiness callback drives visibility changes, and its dismiss callback
        // maps to onAdDismiss.
        getAdvert().showAd(activity, { ad_if_ready ->
            listener?.onVisibilityChanged(ad_if_ready)
        }, {
            listener?.onAdDismiss()
        })
    }

    /**
     * Public and shared, so any code can read or replace the cached service under its key.
     */
    val advertLazy: Lazy<HashMap<String, Any>> = lazy { HashMap<String, Any>() }
    private val userModelLazy: Lazy<UserModel> = lazy { UserModel(null) }
}
