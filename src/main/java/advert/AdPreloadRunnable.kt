/*
 * Runs the same steps as AdLoadRunnable. With enabled set and a current activity, it loads adId
 * through the factory's advert using an AdFallbackCallback for placement and onLoaded; otherwise
 * it calls onFallback, if one is given.
 */
package advert

import activity.ActivityStack
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertFactory.AdFallbackCallback

class AdPreloadRunnable(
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
                AdvertFactory.getAdvert().loadAd(adId,activity,callback)
            } else {
                onFallback?.invoke()
            }
        }
    }
