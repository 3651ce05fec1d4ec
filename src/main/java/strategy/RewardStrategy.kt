package strategy

import advert.AdConfig
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd

/**
 * Rewarded ads: the rewarded-video ids (AdConfig.blockedPlacements), then the
 * rewarded-interstitial ids (AdConfig.preloadPlacements); both play through the rewarded-video SDK.
 */
class RewardStrategy : PlacementStrategy {
    override val placementId: String?
        get() = PlacementStrategy.pick(
            (AdConfig.blockedPlacements ?: emptyArray()).toList() +
                (AdConfig.preloadPlacements ?: emptyArray()).toList()
        ) { ATRewardVideoAutoAd.isAdReady(it) }
}
