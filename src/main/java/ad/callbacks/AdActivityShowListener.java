/*
 * Reacts to activity lifecycle callbacks from ActivityStack by adding a countdown label and a
 * close button to the decor view of each resumed activity whose class name contains none of the
 * excluded strings. Each qualifying resume disposes the previous timer, resets the countdown and
 * start time, and starts a one-second interval subscription handled by a CountDownConsumer bound
 * to this listener. The close button routes clicks through BackClickListener type 0, which hands
 * the stored start time to the registered CountdownListener. One shared instance holds this state,
 * so the latest qualifying resume replaces the timer and start time of the one before.
 */
package ad.callbacks;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import activity.ActivityStack;

import com.cb.advert.R;
import com.facebook.appevents.l_2;
import com.hjq.shape.view.ShapeTextView;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import threads.ThreadPools;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AdActivityShowListener implements ActivityStack.ActivityListener {
    /**
     * Shared singleton; the fields below change on each qualifying resume, so all decorated
     * activities share one timer and one countdown value.
     */
    public static final AdActivityShowListener instance = new AdActivityShowListener();

    /**
     * Seconds shown in the label; set to 35 here and set back to 35 on every qualifying resume.
     */
    public Long countdownSeconds;
    /**
     * Subscription of the running interval, kept so the next qualifying resume can dispose it
     * before starting a new one.
     */
    public Disposable timer;
    /**
     * Receiver of countdown events; while it is null, close clicks do nothing.
     */
    public CountdownListener listener;
    /**
     * Wall-clock milliseconds of the last qualifying resume; it stays null until the first one,
     * and the close click unboxes it.
     */
    public Long startTime;

    /**
     * Activities that received the overlay, with the most recently resumed one last.
     */
    public ArrayList<Activity> activities = new ArrayList<>();

    public AdActivityShowListener() {
        countdownSeconds = 35L;
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Log.i("AdActivityShowListener", "activity:" + activity);
        Log.i("AdActivityShowListener", "activity packageName:" + activity.getPackageName());

        // Matching is by substring of the fully qualified class name, so any class whose name
        // merely contains one of these strings is skipped as well.
        String className = activity.getClass().getName();
        // skip the app's own screens and those of the embedded SDKs
        if (className.contains("com.cb")
                || className.contains("com.ui.view")
                || className.contains("com.android.billingclient")
                || className.contains("LeakActivity")
                || className.contains("com.luck.picture")
                || className.contains("com.yalantis.ucrop")
                || className.contains("com.facebook.FacebookActivity")
                || className.contains("com.google.android.gms.auth.api.signin.internal.SignInHubActivity")
        ) {
            return;
        }

        // Disposing first keeps the earlier subscription from going on receiving ticks alongside
        // the new countdown.
        Disposable previousTimer = this.timer;
        if (previousTimer != null) {
            previousTimer.dispose();
        }

        this.countdownSeconds = 35L; // 修改倒计时
        this.startTime = System.currentTimeMillis();
        // The label is rebuilt on every qualifying resume; with the reset value its text reads
        // "35s rewards".
        ShapeTextView shapeTextView = new ShapeTextView(activity);
        shapeTextView.setTag("shape_textview");
        shapeTextView.setText(countdownSeconds + "s rewards");
        ShapeDrawableBuilder shapeDrawableBuilder = shapeTextView.getShapeDrawableBuilder();
        shapeDrawableBuilder.setRadius(l_2.h(activity, 24.0F));
        shapeDrawableBuilder.setSolidColor(Color.parseColor("#4d000000"));
        shapeDrawableBuilder.setSolidGradientColors(null);
        Drawable shapeDrawable = shapeDrawableBuilder.build();
        shapeTextView.setTextColor(Color.parseColor("#FFFFFF"));
        shapeTextView.setTextSize(14.0F);
        shapeTextView.setBackgroundDrawable(shapeDrawable);
        int horizontalPadding = l_2.h(activity, 16.0F);
        int verticalPadding = l_2.h(activity, 10.0F);
        shapeTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // The cast requires the decor view to be a FrameLayout; any other decor view type throws
        // ClassCastException here.
        FrameLayout rootView = (FrameLayout) (activity.getWindow().getDecorView());
        // Removing a label left by an earlier resume of the same window keeps at most one label
        // per decor view.
        View oldLabel = rootView.findViewWithTag("shape_textview");
        if (oldLabel != null && oldLabel.getParent() == rootView) {
            rootView.removeView(oldLabel);
        }
        FrameLayout.LayoutParams shapeTextViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // The label sits at the top-left, offset by the top and left margins.
        shapeTextViewParams.topMargin = l_2.h(activity, 32.0F);
        shapeTextViewParams.leftMargin = l_2.h(activity, 16.0F);
        rootView.addView(shapeTextView, shapeTextViewParams);
        // Emits 0, 1, 2 and so on once a second, with the first value one second after
        // subscribing.
        Observable<Long> interval = Observable.interval(1L, 1L, TimeUnit.SECONDS);
        ThreadPoolExecutor executor = ThreadPools.getExecutor();
        // Ticks go to a CountDownConsumer of type 0 bound to this instance; the subscription is
        // stored so the next qualifying resume can dispose it.
        this.timer = android.support.v4.media.b_2.d(interval).subscribe(new CountDownConsumer(this, 0));

        ImageView closeButton = new ImageView(activity);
        closeButton.setImageResource(R.drawable.ic_ad_activity_close);
        closeButton.setTag("close_button");
        FrameLayout closeRootView = (FrameLayout) (activity.getWindow().getDecorView());
        // Same rule as for the label: a close button left by an earlier resume is removed first,
        // so each window has only one.
        View oldCloseButton = closeRootView.findViewWithTag("close_button");
        if (oldCloseButton != null && oldCloseButton.getParent() == closeRootView) {
            closeRootView.removeView(oldCloseButton);
        }
        FrameLayout.LayoutParams closeButtonParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        closeButtonParams.topMargin = l_2.h(activity, 32.0F);
        closeButtonParams.rightMargin = l_2.h(activity, 16.0F);
        closeButtonParams.gravity = 8388613;
        closeRootView.addView(closeButton, closeButtonParams);
        // Type 0 selects the countdown branch of BackClickListener, which forwards the stored
        // start time.
        closeButton.setOnClickListener(new BackClickListener(this, 0));
        // Each activity is held once, moved to the end on each qualifying resume, and removed when destroyed.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Only the list entry is dropped when the activity is destroyed.
        activities.remove(activity);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStop() {
    }

    /**
     * Tick carries a seconds value; start is called from the close button with the context and the
     * start time of the last qualifying resume.
     */
    public interface CountdownListener {
        void onCountdownTick(long seconds);

        void onCountdownStart(Context context, long startTime);
    }
}
