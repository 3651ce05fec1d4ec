package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds a list page's states over its own children: the content (the children from XML), a
 * loading spinner, or the no-content view (layout_state_no_content, whose tv_refresh callers wire
 * to a reload). Exactly one state shows at a time.
 */
public class StateLayout extends FrameLayout {

    private View noContentView;
    private View loadingView;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The no-content view, inflated and added (hidden) on first use. */
    public View getNoContentView() {
        if (noContentView == null) {
            noContentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_state_no_content, this, false);
            noContentView.setVisibility(GONE);
            addView(noContentView);
        }
        return noContentView;
    }

    private View getLoadingView() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            loadingView.setVisibility(GONE);
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
        return loadingView;
    }

    /** Shows the children from XML and hides the state views. */
    public void showContent() {
        show(null);
    }

    /** Shows only the no-content view. */
    public void showEmpty() {
        show(getNoContentView());
    }

    /** Shows only the loading spinner. */
    public void showLoading() {
        show(getLoadingView());
    }

    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == noContentView || child == loadingView;
            child.setVisibility(state == null ? (isState ? GONE : VISIBLE) : (child == state ? VISIBLE : GONE));
        }
    }
}
