// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: the frame a native ad is
// drawn in (a plain FrameLayout, usable from layout XML).
package com.anythink.nativead.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }

    public ATNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
