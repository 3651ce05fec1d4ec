package ad.callbacks

import advert.AdEvent

/**
 * Receives events from both ad listeners; each method does nothing unless overridden. Show, video
 * end, reward, close and revenue carry an AdEvent, an error carries one only when the SDK named the
 * ad, and click carries no details.
 */
interface AdCallback {
    fun onAdError(adInfo: AdEvent? = null) {}
    fun onAdShow(adInfo: AdEvent?) {}
    fun onVideoEnd(adInfo: AdEvent?) {}
    fun onReward(adInfo: AdEvent?) {}
    fun onVideoStart() {}
    fun onAdClose(adInfo: AdEvent?) {}
    fun onAdClick() {}
    fun onAdRevenue(adInfo: AdEvent?) {}
}
