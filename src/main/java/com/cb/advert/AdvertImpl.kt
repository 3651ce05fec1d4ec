/*
 * Implements AdvertService over the AnyThink auto-load APIs. It routes each placement id by which
 * AdConfig list holds it: blockedPlacements and preloadPlacements go to ATRewardVideoAutoAd, and
 * allowedPlacements to ATInterstitialAutoAd. preload, resume and destroy each register one of
 * those lists for auto loading and only log the results. isAdEnabled and loadAd then use the same
 * routing to check readiness and show. Placement ids come from lazily built strategy objects. A
 * single ATSplashAd lives in splashAd and is reused across showAd calls until clearSplashAd drops
 * it.
 */
package com.cb.advert

import ad.callbacks.AdCallback
import activity.ActivityStack
import advert.AdConfig
import advert.AdEvent
import advert.AdvertService
import advert.InterstitialAdListener
import advert.RewardVideoAdListener
import advert.SplashAdListener
import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.anythink.splashad.api.ATSplashAd
import com.cb.advert.db.AdvertType
import strategy.InterstitialStrategy
import strategy.PlacementStrategy
import strategy.RewardStrategy

class AdvertImpl : AdvertService {
    private val rewardStrategyLazy: Lazy<PlacementStrategy> = lazy { RewardStrategy() }
    private val interstitialStrategyLazy: Lazy<PlacementStrategy> = lazy { InterstitialStrategy() }
    var splashAd: ATSplashAd? = null

    /**
     * 展示广告
     * @param adId 广告ID
     * @param activity 当前活动页面
     * @param callback 广告回调接口
     */
    override fun loadAd(adId: String?, activity: Activity, callback: AdCallback?) {
        // A null or empty id shows nothing and never touches the callback.
        if (adId.isNullOrEmpty()) {
            return
        }

        // The lists are checked in order (blocked, preload, allowed), so an id in several lists
        // takes the first match. An id in none of them shows nothing.
        if (AdConfig.blockedPlacements?.contains(adId) == true) {
            ATRewardVideoAutoAd.show(activity, adId, RewardVideoAdListener(this, callback))
        } else if (AdConfig.preloadPlacements?.contains(adId) == true) {
            ATRewardVideoAutoAd.show(activity, adId, RewardVideoAdListener(this, callback))
        }else if (AdConfig.allowedPlacements?.contains(adId) == true) {
            ATInterstitialAutoAd.show(activity, adId, InterstitialAdListener(this, callback))
        }

    }

    /**
     * 按类型获取广告位ID
     * @param showType 0 为激励广告，1 为插页广告
     */
    override fun getPlacementName(showType: Int): String? {
        // Any type other than 0 or 1 gives an empty string, not null.
        return when (showType) {
            0 -> rewardStrategyLazy.value.placementId
            1 -> interstitialStrategyLazy.value.placementId
            else -> ""
        }
    }

    override fun getAdvertType(adId: String): AdvertType {
        // The checks here run in the opposite order from loadAd. An id in both allowedPlacements
        // and blockedPlacements is typed INTERSTITIAL here, yet loadAd shows it as a reward video.
        return when {
            AdConfig.allowedPlacements?.contains(adId) == true -> AdvertType.INTERSTITIAL
            AdConfig.preloadPlacements?.contains(adId) == true -> AdvertType.REWARD_INTERSTITIAL
            AdConfig.blockedPlacements?.contains(adId) == true -> AdvertType.REWARD_VIDEO
            else -> AdvertType.UNKNOWN
        }
    }
    /**
     * 预加载广告
     */
    override fun preload(activity: Activity) {
        // Registers blockedPlacements for reward auto loading; unlike resume, the list is passed
        // on without an empty check.
        Log.i(
            "AdvertImpl",
            "autoPreRewardLoad:" + activity
        )

        ATRewardVideoAutoAd.init(activity, AdConfig.blockedPlacements,
            object : ATRewardVideoAutoLoadListener {
                override fun onRewardVideoAutoLoaded(placementId: String?) {
                    Log.i(
                        "AdvertImpl",
                        "onRewardVideoAutoLoaded:" + placementId
                    )
                }

                // Load failures are only logged, with no retry from this class.
                override fun onRewardVideoAutoLoadFail(placementId: String?, adError: AdError?) {
                    Log.i(
                        "AdvertImpl",
                        "onRewardVideoAutoLoadFail:$placementId"
                    )
                    Log.e(
                        "AdvertImpl", "onRewardVideoAutoLoadFail:" + adError
                            ?.fullErrorInfo
                    )
                }
            })
    }

    /**
     * 初始化激励插页广告的自动加载
     */
    override fun resume(activity: Activity) {
        val placemnt = AdConfig.preloadPlacements
        // With no preload placements configured, nothing is registered.
        if (placemnt.isNullOrEmpty()) {
            return
        }
        ATRewardVideoAutoAd.init(activity, placemnt,
            object : ATRewardVideoAutoLoadListener {
                override fun onRewardVideoAutoLoaded(placementId: String?) {
                    Log.i(
                        "AdvertImpl",
                        "onRewardVideoAutoLoaded:" + placementId
                    )
                }

                override fun onRewardVideoAutoLoadFail(placementId: String?, adError: AdError?) {
                    Log.i(
                        "AdvertImpl",
                        "onRewardVideoAutoLoadFail:$placementId"
                    )
                    Log.e(
                        "AdvertImpl", "onRewardVideoAutoLoadFail:" + adError
                            ?.fullErrorInfo
                    )
                }
            })
    }

    /**
     * 检查广告是否已就绪
     * @param adId 广告ID
     * @return 广告是否已就绪
     */
    override fun isAdEnabled(adId: String?): Boolean {
        // Uses the same list order as loadAd, so readiness is checked against the SDK that would
        // show the ad. Unknown ids are reported as not ready.
        if (adId.isNullOrEmpty()) {
            return false
        }

        if (AdConfig.blockedPlacements?.contains(adId) == true) {
            return ATRewardVideoAutoAd.isAdReady(adId)
        } else if (AdConfig.preloadPlacements?.contains(adId) == true) {
            return ATRewardVideoAutoAd.isAdReady(adId)
        }else if (AdConfig.allowedPlacements?.contains(adId) == true) {
            return ATInterstitialAutoAd.isAdReady(adId)
        }

        return false
    }

    /**
     * 初始化插页广告的自动加载
     * @param activity 当前活动页面
     */
    override fun destroy(activity: Activity) {
        // Registers allowedPlacements for interstitial auto loading, with load results only
        // logged.
        ATInterstitialAutoAd.init(activity, AdConfig.allowedPlacements,
            object : ATInterstitialAutoLoadListener {
                override fun onInterstitialAutoLoaded(placementId: String?) {
                    Log.i(
                        "AdvertImpl",
                        "onInterstitialAutoLoaded:" + placementId
                    )
                }

                override fun onInterstitialAutoLoadFail(placementId: String?, adError: AdError?) {
                    Log.i(
                        "AdvertImpl",
                        "onInterstitialAutoLoadFail:$placementId"
                    )
                    Log.e(
                        "AdvertImpl", "onInterstitialAutoLoadFail:" + adError
                            ?.fullErrorInfo
                    )
                }
            })
    }

    /**
     * 显示开屏广告
     * @param activity 当前活动页面
     * @param loadAdd 告知广告是否可展示的回调
     * @param onAdDismissed 广告消失时的回调
     */
    override fun showAd(
        activity: Activity,
        loadAdd: (ad_if_ready: Boolean) -> Unit,
        onAdDismissed: () -> Unit
    ) {
        // With no configured splash ids, the caller is told the ad won't show and no ATSplashAd is
        // created.
        val array = AdConfig.nativePlacements
        if (array.isNullOrEmpty()) {
            loadAdd(false)
            return
        }
        // shuffle reorders the configured array in place, so other readers see the new order too.
        // Taking index 0 then picks a random id.
        array.shuffle()
        val adId = array[0]

        // 复用已有的广告实例
        if (splashAd == null) {
            // A splash ad is built only when none is held. A later call whose shuffle picks a
            // different id still reuses the ad built for the first id.
            splashAd = ATSplashAd(activity, adId, null, 3000, null)
        }

        // 每次都设置监听器
        splashAd?.setAdListener(SplashAdListener(loadAdd, this, activity, onAdDismissed))

        // 入场场景上报
        ATSplashAd.entryAdScenario(adId, "")

        // When showing is off, the ad is only loaded. When it is ready and the activity stack asks
        // to skip, the caller gets false and the instance is dropped. When it is ready otherwise,
        // it is shown. When it is not ready, loading starts and SplashAdListener handles what
        // follows.
        if (!AdConfig.shouldShowSplash) {
            // 只加载，不显示
            splashAd?.loadAd()
        } else if (splashAd?.isAdReady == true) {
            if (ActivityStack.instance.skipSplashShow) {
                loadAdd(false)
                clearSplashAd()
            } else {
                // 立即显示
                val view = activity.window.decorView as ViewGroup
                // The ad is attached to the window's decor view, so it covers the whole activity.
                splashAd?.show(activity, view)
            }
        } else {
            // 广告未就绪，进行加载
            splashAd?.loadAd()
        }
    }

    // 清理广告资源
    fun clearSplashAd() {
        // 清空监听器与实例引用
        splashAd?.setAdSourceStatusListener(null)
        // Listeners are detached before the reference is dropped, so closures from earlier calls
        // are no longer registered on the old instance.
        splashAd?.setAdListener(null)
        // With the field null, the next showAd builds a fresh ATSplashAd.
        splashAd = null
    }

    companion object {
        /**
         * Copies fields from the SDK's ad info into an AdEvent. A null info gives revenue 0.0 and
         * leaves every other field null, and the network firm id is turned into a string.
         */
        fun toAdInfoModel(entity: AdvertImpl, info: ATAdInfo?): AdEvent {
            val model: AdEvent = AdEvent()
            model.placementId = info?.country
            model.adSourceId = info?.currency
            model.revenue = info?.publisherRevenue?: 0.0
            model.adFormat = info?.topOnAdFormat
            model.networkName = info?.showId
            model.adUnitId = info?.networkFirmId?.toString()
            model.countryCode = info?.networkPlacementId
            return model
        }
    }
}
