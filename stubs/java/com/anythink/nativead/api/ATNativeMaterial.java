// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: the content of a native ad.
// The placeholder has text, a plain grey media block and no images.
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class ATNativeMaterial {
    private final Context context;
    private final String placementId;

    ATNativeMaterial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescriptionText() {
        return "Placeholder ad " + placementId;
    }

    public String getCallToActionText() {
        return "Open";
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getAdMediaView(ViewGroup parent) {
        View media = new View(context);
        media.setBackgroundColor(Color.LTGRAY);
        media.setMinimumWidth(320);
        media.setMinimumHeight(180);
        return media;
    }
}
