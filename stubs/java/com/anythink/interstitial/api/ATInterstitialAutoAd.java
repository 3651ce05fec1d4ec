// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: auto-loaded interstitials.
// init marks each placement loaded (reported on the main looper); show starts the placeholder ad
// activity and fires show and video start, then on close video end and close, and the placement reloads.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.PlaceholderAd;
import com.anythink.core.api.PlaceholderAdActivity;

import java.util.HashMap;
import java.util.Map;

public class ATInterstitialAutoAd {
    private static final Map<String, ATInterstitialAutoLoadListener> loaded = new HashMap<>();

    /**
     * Marks each placement ready at once, with no network load, so onInterstitialAutoLoadFail
     * never fires, unlike the SDK.
     */
    public static void init(Context context, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        if (placementIds == null) {
            return;
        }
        for (String id : placementIds) {
            synchronized (loaded) {
                loaded.put(id, listener);
            }
            reportLoaded(id, listener);
        }
    }

    public static boolean isAdReady(String placementId) {
        synchronized (loaded) {
            return loaded.containsKey(placementId);
        }
    }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        ATAdInfo info = new ATAdInfo(placementId, "Interstitial");
        if (!isAdReady(placementId) || activity == null || activity.isFinishing()) {
            PlaceholderAd.main().post(() -> listener.onInterstitialAdVideoError(
                    new AdError("4001", "no ad ready for " + placementId)));
            return;
        }
        // The placeholder has no clickable ad, so onInterstitialAdClicked never fires.
        PlaceholderAd.main().post(() -> PlaceholderAdActivity.start(activity, "Interstitial ad\n" + placementId, () -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdVideoStart(info);
        }, () -> {
            listener.onInterstitialAdVideoEnd(info);
            listener.onInterstitialAdClose(info);
            ATInterstitialAutoLoadListener loadListener;
            synchronized (loaded) {
                loadListener = loaded.get(placementId);
            }
            reportLoaded(placementId, loadListener);
        }));
    }

    private static void reportLoaded(String placementId, ATInterstitialAutoLoadListener listener) {
        if (listener != null) {
            PlaceholderAd.main().post(() -> listener.onInterstitialAutoLoaded(placementId));
        }
    }
}
