/*
 * Declares the ad backend's contract: loading by id with an optional listener, preloading,
 * activity resume and destroy hooks, showing with a Boolean result or a fallback, and placement
 * lookups.
 */
package advert

import android.app.Activity
import ad.callbacks.AdCallback
import com.cb.advert.db.AdvertType

interface AdvertService {

    fun loadAd(adId: String?, activity: Activity, mListener: AdCallback?)

    // 预加载广告
    fun preload(activity: Activity)
    fun resume(activity: Activity)
    fun showAd(activity: Activity, onResult: (result: Boolean) -> Unit, onFallback: () -> Unit)
    fun isAdEnabled(adId: String?): Boolean
    fun destroy(activity: Activity)
    fun getAdvertType(placement: String): AdvertType
    fun getPlacementName(type: Int): String?
}
