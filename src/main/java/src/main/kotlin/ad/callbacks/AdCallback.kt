package ad.callbacks

import advert.AdEvent

/**
 * Receives events from both ad listeners. Only show, video end, reward and close carry an AdEvent,
 * and error and click carry no details.
 */
interface AdCallback {
    fun onAdError()
    fun onAdShow(adInfo: AdEvent?)
    fun onVideoEnd(adInfo: AdEvent?)
    fun onReward(adInfo: AdEvent?)
    fun onVideoStart()
    fun onAdClose(adInfo: AdEvent?)
    fun onAdClick()
}
