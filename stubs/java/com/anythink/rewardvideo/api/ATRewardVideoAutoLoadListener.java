// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: hears when an auto-loaded
// rewarded-video placement is loaded or failed to load.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.AdError;

public interface ATRewardVideoAutoLoadListener {
    void onRewardVideoAutoLoaded(String placementId);

    void onRewardVideoAutoLoadFail(String placementId, AdError adError);
}
