// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: hears a native ad load or
// fail to load.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
