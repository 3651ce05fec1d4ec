/*
 * Draws a translucent white band over the children. The animator's value runs from -1 to 2 and is
 * multiplied by the width to shift a gradient one third of the width wide. Every frame
 * invalidates, so dispatchDraw repaints at the new offset. Attaching starts the sweep and
 * detaching cancels it.
 */
package com.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Placeholder container of a loading list: while attached, a light band sweeps across its
 * children once a second.
 */
class ShimmerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderMatrix = Matrix()
    private val animator = ValueAnimator.ofFloat(-1f, 2f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { invalidate() }
    }

    init {
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The edge colours are fully transparent, and CLAMP extends them, so only the band itself
        // shows. Until the first size change there is no shader and nothing is drawn over the
        // children.
        paint.shader = LinearGradient(0f, 0f, w / 3f, 0f,
            intArrayOf(0x00FFFFFF, 0x55FFFFFF, 0x00FFFFFF), null, Shader.TileMode.CLAMP)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val shader = paint.shader ?: return
        // At -1 the band sits one width left of the view and at 2 two widths right, so part of
        // each cycle shows no band.
        shaderMatrix.setTranslate(width * (animator.animatedValue as Float), 0f)
        shader.setLocalMatrix(shaderMatrix)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
