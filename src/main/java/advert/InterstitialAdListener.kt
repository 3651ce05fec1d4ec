/*
 * Adapts the interstitial SDK's auto-event callbacks to AdCallback, turning each ATAdInfo into an
 * AdEvent through AdvertImpl.toAdInfoModel with this listener's advert. With a null callback,
 * nothing is forwarded.
 */
package advert

import ad.callbacks.AdCallback
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.cb.advert.AdvertImpl
import com.library.common.handler.ThreadPool

class InterstitialAdListener(val advert: AdvertImpl, val callback: AdCallback?) :
    ATInterstitialAutoEventListener() {
    override fun onInterstitialAdClicked(info: ATAdInfo?) {
        AdvertImpl.toAdInfoModel(advert, info)
        callback?.onAdClick()
    }

    override fun onInterstitialAdClose(info: ATAdInfo?) {
        val adEvent = AdvertImpl.toAdInfoModel(advert, info)
        // The close event is built now but delivered 500 ms later through ThreadPool.
        ThreadPool.runDelayed(500) { callback?.onAdClose(adEvent) }

    }

    override fun onInterstitialAdShow(info: ATAdInfo?) {
        val adEvent = AdvertImpl.toAdInfoModel(advert, info)
        callback?.onAdShow(adEvent)
    }

    override fun onInterstitialAdVideoEnd(info: ATAdInfo?) {
        val adEvent = AdvertImpl.toAdInfoModel(advert, info)
        callback?.onVideoEnd(adEvent)
    }

    override fun onInterstitialAdVideoError(error: AdError?) {
        if (callback != null) {
            error?.desc
            // The video error callback gets no ATAdInfo, so onAdError is sent without an event.
            callback.onAdError()
        }
    }

    override fun onInterstitialAdVideoStart(info: ATAdInfo?) {
        AdvertImpl.toAdInfoModel(advert, info)
        callback?.onVideoStart()
    }
}
