// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: a native-ad loader.
// makeAdRequest loads a placeholder ad and reports onNativeAdLoaded on the main looper;
// getNativeAd hands it out once.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.PlaceholderAd;

public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
        // Scenario reach is a statistic for the ad network; placeholders keep none.
    }

    public void makeAdRequest() {
        PlaceholderAd.main().post(() -> {
            synchronized (this) {
                loaded = new NativeAd(context, placementId);
            }
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        });
    }

    public synchronized ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loaded != null);
    }

    public synchronized NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
