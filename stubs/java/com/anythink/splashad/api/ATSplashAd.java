// Stand-in for the AnyThink (TopOn) ads SDK, which no registry serves: a splash ad. loadAd reports
// onAdLoaded(false) on the main looper; show lays a plain placeholder over the container, fires
// onAdShow, and after a short countdown (or Skip) removes it and fires onAdDismiss.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.PlaceholderAd;

public class ATSplashAd {
    static final long SHOW_MILLIS = 3000;

    private final String placementId;
    private ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
        // Scenario reach is a statistic for the ad network; placeholders keep none.
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    /** The app only ever clears it (null); placeholders have no ad sources to report on. */
    public void setAdSourceStatusListener(Object listener) {
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        PlaceholderAd.main().post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId, "Splash");
        FrameLayout placeholder = new FrameLayout(activity);
        placeholder.setBackgroundColor(Color.DKGRAY);
        placeholder.setClickable(true);
        TextView text = new TextView(activity);
        text.setText("Splash ad\n" + placementId);
        text.setTextColor(Color.WHITE);
        placeholder.addView(text, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button skip = new Button(activity);
        skip.setText("Skip");
        placeholder.addView(skip, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        container.addView(placeholder, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ATSplashAdListener shownTo = listener;
        Handler main = PlaceholderAd.main();
        Runnable dismiss = new Runnable() {
            private boolean done;

            @Override
            public void run() {
                if (done) {
                    return;
                }
                done = true;
                main.removeCallbacks(this);
                container.removeView(placeholder);
                if (shownTo != null) {
                    shownTo.onAdDismiss(info, new ATSplashAdExtraInfo());
                }
            }
        };
        skip.setOnClickListener(v -> dismiss.run());
        main.postDelayed(dismiss, SHOW_MILLIS);
        if (shownTo != null) {
            shownTo.onAdShow(info);
        }
    }
}
