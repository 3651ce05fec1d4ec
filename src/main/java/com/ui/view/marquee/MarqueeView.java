package com.ui.view.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import app.marqueeview.ItemViewAdapter;

/**
 * Vertical ticker: shows the adapter's item views one after another, flipping every 3 seconds.
 */
public class MarqueeView extends ViewFlipper {

    private ItemViewAdapter adapter;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public ItemViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ItemViewAdapter adapter) {
        this.adapter = adapter;
        stopFlipping();
        removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.createView(this, i, getContext()));
        }
    }

    /** Starts flipping; one item or none just stays shown. */
    public void startMarquee() {
        if (getChildCount() > 1) startFlipping();
    }
}
