/*
 * Refresh header that shows a looping Lottie animation centered in a RelativeLayout. The
 * SmartRefreshLayout drives it: onStartAnimator plays the animation when refreshing begins, and
 * onFinish cancels it. Drag, state and color callbacks are deliberately no-ops, so the animation
 * does not follow the pull distance. The animation file must be supplied through
 * setLottieAnimationFile before a refresh, or nothing is drawn.
 */
package com.library.common.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.facebook.appevents.l_2;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class LottieLoadingHeader extends RelativeLayout implements RefreshHeader {

    public LottieAnimationView lottieView;

    public LottieLoadingHeader(Context context) {
        this(context, null);
    }

    public LottieLoadingHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LottieLoadingHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(l_2.h(context, 40));
        lottieView = new LottieAnimationView(context);
        // Infinite repeat keeps the animation running for the whole refresh, however long it
        // lasts, until onFinish cancels it.
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        RelativeLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // These explicit sizes override the MATCH_PARENT and WRAP_CONTENT passed to the
        // constructor, so the animation view is square.
        params.width = l_2.h(context, 45);
        params.height = l_2.h(context, 45);
        params.addRule(CENTER_IN_PARENT);
        setTop(l_2.h(context,12));
        addView(lottieView,params);
    }

    public void setLottieAnimationFile(String lottieAnimationFile) {
        // Lottie resolves the string as an asset file name; calling this again replaces the
        // animation.
        lottieView.setAnimation(lottieAnimationFile);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content instead of staying fixed or
        // stretching.
        return SpinnerStyle.Translate;

    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                               @NonNull RefreshState newState) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {
        // Called when the layout starts the refresh animation, not while dragging, so nothing
        // plays during the pull itself.
        lottieView.playAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        lottieView.cancelAnimation();
        // Returning zero lets the layout retract the header immediately after the animation is
        // cancelled.
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // False, so horizontal drags are not offered to this header and onHorizontalDrag has
        // nothing to do.
        return false;
    }

}
