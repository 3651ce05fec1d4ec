/*
 * Bridges the SDK's splash callbacks to the caller. When loading finishes, it either shows the ad
 * over the activity's window or reports failure, and each outcome that ends the ad clears it from
 * advertImpl. onDismiss runs from onAdDismiss after the extra eye ad is destroyed and before the
 * ad is cleared.
 */
package advert

import activity.ActivityStack
import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.cb.advert.AdvertImpl

class SplashAdListener(
    private val onResult: (Boolean) -> Unit,
    private val advertImpl: AdvertImpl,
    private val activity: Activity,
    private val onDismiss: () -> Unit,
) : ATSplashAdListener {
    override fun onAdLoaded(isTimeout: Boolean) {
        // All three conditions must hold: the app is in the foreground, the load finished before
        // timing out, and AdConfig.shouldShowSplash is on. If any fails, false is reported and the
        // ad is dropped.
        if (!ActivityStack.instance.isBackground && !isTimeout && AdConfig.shouldShowSplash) {
            val container = activity.window.decorView as ViewGroup
            advertImpl.splashAd?.show(activity, container)
            onResult(true)
        } else {
            onResult(false)
            advertImpl.clearSplashAd()
        }
        Log.i("ATSplashAdListener", "onAdLoaded:$isTimeout")
    }

    override fun onNoAdError(adError: AdError?) {
        onResult(false)
        advertImpl.clearSplashAd()
        Log.i("ATSplashAdListener", "onNoAdError:" )
    }

    override fun onAdShow(adInfo: ATAdInfo?) {
        Log.i("ATSplashAdListener", "onAdShow:" )
    }

    override fun onAdClick(adInfo: ATAdInfo?) {
        Log.i("ATSplashAdListener", "onAdClick:" )
    }

    override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
        Log.i("ATSplashAdListener", "onAdDismiss:" )
        extraInfo?.atSplashEyeAd?.destroy()
        onDismiss()
        advertImpl.clearSplashAd()
    }

    override fun onAdLoadTimeout() {
        onResult(false)
        advertImpl.clearSplashAd()
        Log.i("ATSplashAdListener", "onAdLoadTimeout:" )
    }


}
