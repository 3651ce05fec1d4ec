// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: auto-loaded rewarded video.
// init marks each placement loaded (reported on the main looper); show starts the placeholder ad
// activity and fires play start, then on close play end, reward and closed, and the placement reloads.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.PlaceholderAd;
import com.anythink.core.api.PlaceholderAdActivity;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAutoAd {
    private static final Map<String, ATRewardVideoAutoLoadListener> loaded = new HashMap<>();

    /**
     * Marks each placement ready at once, with no network load, so onRewardVideoAutoLoadFail never
     * fires, unlike the SDK.
     */
    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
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

    public static void show(Activity activity, String placementId, ATRewardVideoAutoEventListener listener) {
        ATAdInfo info = new ATAdInfo(placementId, "RewardedVideo");
        if (!isAdReady(placementId) || activity == null || activity.isFinishing()) {
            PlaceholderAd.main().post(() -> listener.onRewardedVideoAdPlayFailed(
                    new AdError("4001", "no ad ready for " + placementId), info));
            return;
        }
        PlaceholderAd.main().post(() -> PlaceholderAdActivity.start(activity, "Rewarded video ad\n" + placementId,
                () -> listener.onRewardedVideoAdPlayStart(info), () -> {
                    listener.onRewardedVideoAdPlayEnd(info);
                    // Rewards on every close, even an early one; the SDK rewards only a completed
                    // view.
                    listener.onReward(info);
                    listener.onRewardedVideoAdClosed(info);
                    ATRewardVideoAutoLoadListener loadListener;
                    synchronized (loaded) {
                        loadListener = loaded.get(placementId);
                    }
                    reportLoaded(placementId, loadListener);
                }));
    }

    private static void reportLoaded(String placementId, ATRewardVideoAutoLoadListener listener) {
        if (listener != null) {
            PlaceholderAd.main().post(() -> listener.onRewardVideoAutoLoaded(placementId));
        }
    }
}
