// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: hears when an auto-loaded
// interstitial placement is loaded or failed to load.
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public interface ATInterstitialAutoLoadListener {
    void onInterstitialAutoLoaded(String placementId);

    void onInterstitialAutoLoadFail(String placementId, AdError adError);
}
