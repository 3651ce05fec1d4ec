/*
 * Decides during each gesture whether the enclosing pager may take the touch. On down the list
 * claims the gesture. On each move it keeps the claim only while the drag runs at least as far
 * along its scroll axis as across it. On up or cancel it releases the claim. Every event is then
 * dispatched normally.
 */
package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView placed inside a ViewPager2: while the finger moves more along the list's own
 * scroll axis, it asks its parents not to intercept, so the pager does not take the drag.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {

    /**
     * This is where the finger went down. Each move is measured from here, not from the previous
     * move.
     */
    private float startX;
    private float startY;

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                LayoutManager lm = getLayoutManager();
                // With no layout manager the list counts as vertical. For example, a vertical list
                // dragged dx 30, dy 10 passes false, so the pager may intercept.
                boolean vertical = lm == null || lm.canScrollVertically();
                getParent().requestDisallowInterceptTouchEvent(vertical ? dy >= dx : dx >= dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
