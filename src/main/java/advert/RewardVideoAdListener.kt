/*
 * Adapts the rewarded video SDK's auto-event callbacks to AdCallback, turning each ATAdInfo into
 * an AdEvent through AdvertImpl.toAdInfoModel. Play start reports video start and then show.
 * Reward reports reward and then revenue with the same event, and close reaches the callback only
 * after a delay.
 */
package advert

import ad.callbacks.AdCallback
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.cb.advert.AdvertImpl
import com.library.common.handler.ThreadPool

class RewardVideoAdListener(val advert: AdvertImpl, val callback: AdCallback?) :
    ATRewardVideoAutoEventListener() {
    override fun onReward(info: ATAdInfo?) {
        val adEvent = AdvertImpl.toAdInfoModel(advert, info)
        callback?.onReward(adEvent)
        // Rewarded video skips revenue on show; it is reported here.
        callback?.onAdRevenue(adEvent)
    }

    override fun onRewardedVideoAdClosed(info: ATAdInfo?) {
        val adEvent = AdvertImpl.toAdInfoModel(advert, info)
        // Delivered 500 ms after the SDK's close, with the event built at close time.
        ThreadPool.runDelayed(500) { callback?.onAdClose(adEvent) }

    }

    override fun onRewardedVideoAdPlayClicked(info: ATAdInfo?) {
        AdvertImpl.toAdInfoModel(advert, info)
        callback?.onAdClick()
    }

    override fun onRewardedVideoAdPlayEnd(info: ATAdInfo?) {
        val adEvent = AdvertImpl.toAdInfoModel(advert, info)
        callback?.onVideoEnd(adEvent)
    }

    override fun onRewardedVideoAdPlayFailed(error: AdError?, info: ATAdInfo?) {
        val adEvent = AdvertImpl.toAdInfoModel(advert, info)
        if (callback != null) {
            error?.desc
            // Here the failure carries the event converted from the failing ad's info.
            callback.onAdError(adEvent)
        }
    }

    override fun onRewardedVideoAdPlayStart(info: ATAdInfo?) {
        val adEvent = AdvertImpl.toAdInfoModel(advert, info)
        callback?.onVideoStart()
        callback?.onAdShow(adEvent)
    }

}
