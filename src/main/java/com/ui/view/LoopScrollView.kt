/*
 * Scrolls its first child back and forth without end. Once layout shows that child taller than
 * this view, a linear animator sweeps the scroll position from 0 to the overflow and back.
 * Detaching cancels and clears the animator, so the next layout after reattaching starts a new
 * one.
 */
package com.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/**
 * Container that keeps scrolling its content up and down while it is on screen (the moving
 * backdrop of the login screen).
 */
class LoopScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This is how far the first child overflows this view. With no child it counts as height
        // 0, so the range is negative and no animation starts.
        val range = (getChildAt(0)?.height ?: 0) - height
        if (range > 0 && animator == null && isAttachedToWindow) {
            animator = ValueAnimator.ofInt(0, range).apply {
                // Each pixel takes 20 ms, so a 500 px overflow takes 10 s in each direction.
                duration = range * 20L
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                addUpdateListener { scrollTo(0, it.animatedValue as Int) }
                start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }
}
