package com.cb.chat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A row of count equal bars across the width, the bar at index drawn opaque and the others faded;
 * one bar shows nothing.
 */
class PrivateMediaIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    var count = 0
    var index = 0

    private val gap = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setCurrentPos(pos: Int) {
        index = pos
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 1) return
        val barWidth = (width - gap * (count - 1)) / count
        for (i in 0 until count) {
            paint.color = if (i == index) Color.WHITE else 0x66FFFFFF
            val left = i * (barWidth + gap)
            canvas.drawRect(left, 0f, left + barWidth, height.toFloat(), paint)
        }
    }
}
