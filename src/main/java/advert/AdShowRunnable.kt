/*
 * Loads an ad with a callback supplied by the caller, first writing placement into that callback.
 * A callback reused elsewhere therefore carries the last placement set. Without enabled or a
 * current activity, onFallback runs instead.
 */
package advert

import activity.ActivityStack
import com.cb.advert.AdvertFactory
import com.cb.advert.AdvertFactory.AdCallback

class AdShowRunnable(private val enabled: Boolean, private val callback: AdCallback?, private val placement: String, private val adId: String?, private val onFallback: (() -> Unit)?) : Runnable {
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
