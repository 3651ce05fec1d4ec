/*
 * Works like AdShowRunnable, but always tags the callback with its fixed coins placement and
 * requires a non-null adId. If the runnable is disabled or no activity is current, onFallback runs
 * instead.
 */
package advert

import activity.ActivityStack
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertFactory.AdCallback

class CoinsAdRunnable(private val enabled: Boolean, private val callback: AdCallback?, private val adId: String, private val onFallback: (() -> Unit)?) : Runnable {
    private val placement: String = "8503_coins"
    override fun run() {
        val activity = ActivityStack.instance.currentActivity()
        if (enabled && activity != null) {
            callback?.placement = placement
            AdvertFactory.getAdvert().loadAd(adId,activity,callback)
        }else{
            onFallback?.invoke()
        }
    }
}
