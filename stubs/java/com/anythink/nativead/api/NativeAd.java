// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: one loaded native ad, a
// placeholder whose material is a title, a description, a call to action and a plain media block.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

public class NativeAd {
    private final ATNativeMaterial material;
    private boolean destroyed;

    NativeAd(Context context, String placementId) {
        material = new ATNativeMaterial(context, placementId);
    }

    public ATNativeMaterial getAdMaterial() {
        return destroyed ? null : material;
    }

    /** Puts the app's ad layout into the ad view, unless it is already inside it. */
    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
        if (adView != null && selfRenderView != null && selfRenderView.getParent() == null) {
            adView.addView(selfRenderView);
        }
    }

    /**
     * Binds the views the app filled in to the ad. A placeholder has no advertiser to open on a
     * click, so nothing more is wired up.
     */
    public void prepare(ATNativeAdView adView, ATNativePrepareInfo prepareInfo) {
    }

    /** (The SDK's own spelling.) */
    public void destory() {
        destroyed = true;
    }
}
