/*
 * Chooses the interstitial placement: the first id from AdConfig.allowedPlacements that the
 * interstitial auto-ad SDK reports ready, else a random one.
 */
package strategy

import advert.AdConfig
import com.anythink.interstitial.api.ATInterstitialAutoAd

/** Interstitials: the interstitial ids (AdConfig.allowedPlacements). */
class InterstitialStrategy : PlacementStrategy {
    override val placementId: String?
        get() = PlacementStrategy.pick((AdConfig.allowedPlacements ?: emptyArray()).toList()) {
            ATInterstitialAutoAd.isAdReady(it)
        }
}
