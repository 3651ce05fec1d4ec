/*
 * Loads an ad into whichever activity is on top when the runnable runs, not when it is built. If
 * enabled is set and an activity exists, onLoaded is wrapped in an AdFallbackCallback tagged with
 * placement; otherwise onFallback runs.
 */
package advert

import activity.ActivityStack
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertFactory.AdFallbackCallback

class AdLoadRunnable(
    private val enabled: Boolean,
    private val adId: String?,
    private val placement: String,
    private val onLoaded: (() -> Unit)?,
    private val onFallback: (() -> Unit)?
) : Runnable {
    override fun run() {
        val activity = ActivityStack.instance.currentActivity()
        if (enabled && activity != null) {
            val callback = AdFallbackCallback(placement,onLoaded)
            AdvertFactory.getAdvert().loadAd(adId, activity, callback)
        } else {
            onFallback?.invoke()
        }
    }
}
