/*
 * Holds the old-to-new character lists from the last setText and a progress value that a
 * ValueAnimator moves from 0 to 1. onDraw places each column's characters by that progress, and
 * onMeasure sizes the view from the same columns. Call addCharOrder before setText so the strategy
 * can draw on the pooled characters when it builds the columns.
 */
package com.ui.view.rollingtextview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import charorder.CharOrderStrategy
import charorder.DirectionOrderStrategy
import com.ui.view.rollingtextview.strategy.Direction

/**
 * A text whose characters roll, column by column, from the old text to the new one when
 * [setText] is called; [charStrategy] picks each column's characters and direction from the
 * orders given to [addCharOrder], over [animationDuration] ms with [animationInterpolator].
 */
class RollingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var animationDuration: Long = 750L
    var animationInterpolator: Interpolator = LinearInterpolator()
    var charStrategy: CharOrderStrategy = DirectionOrderStrategy(Direction.SCROLL_DOWN)

    private val charPool = ArrayList<Char>()
    private var text: CharSequence = ""
    private var columns: List<Pair<List<Char?>, Direction>> = emptyList()
    /**
     * 1 means every column rests on its last character, 0 on its first.
     */
    private var progress = 1f
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 14 * resources.displayMetrics.scaledDensity
    }

    fun addCharOrder(order: CharSequence) {
        order.forEach { if (it !in charPool) charPool.add(it) }
    }

    fun getText(): CharSequence = text

    /**
     * When the old text is empty, the new text appears at once with no roll.
     */
    fun setText(newText: CharSequence) {
        val source = text.toString()
        text = newText
        charStrategy.prepare(source, newText, charPool)
        val count = maxOf(source.length, newText.length)
        // Texts of unequal length still give one column per position of the longer one; "9" to
        // "10" yields 2 columns, and the strategy decides what fills the missing side.
        columns = (0 until count).map { charStrategy.findCharOrder(source, newText, it, charPool) }
        charStrategy.clear()
        // Cancelling first keeps an older animator's listener from still writing progress while
        // the new roll runs.
        animator?.cancel()
        // Width depends on the new columns, so measure again.
        requestLayout()
        if (source.isEmpty()) {
            progress = 1f
            invalidate()
            return
        }
        progress = 0f
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            interpolator = animationInterpolator
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * A column is as wide as its widest drawable character, so its width stays fixed while it
     * rolls; a column with no drawable characters is 0 wide.
     */
    private fun columnWidth(column: Pair<List<Char?>, Direction>): Float =
        column.first.maxOfOrNull { c -> if (c == null || c == '\u0000') 0f else paint.measureText(c.toString()) } ?: 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fm = paint.fontMetrics
        val w = columns.sumOf { columnWidth(it).toDouble() }.toFloat() + paddingLeft + paddingRight
        val h = fm.descent - fm.ascent + paddingTop + paddingBottom
        // The +1 makes up for toInt() dropping the fraction of the float sizes.
        setMeasuredDimension(resolveSize(w.toInt() + 1, widthMeasureSpec), resolveSize(h.toInt() + 1, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val fm = paint.fontMetrics
        val lineHeight = fm.descent - fm.ascent
        val baseline = paddingTop - fm.ascent
        canvas.save()
        // Only one line's height is visible, so characters rolling in or out are cut at the edges.
        canvas.clipRect(0f, paddingTop.toFloat(), width.toFloat(), paddingTop + lineHeight)
        var x = paddingLeft.toFloat()
        for ((chars, direction) in columns) {
            // With 3 characters and progress 0.5, position is 1: the middle character sits on the
            // baseline, and its neighbours sit a full line away and are skipped.
            val position = progress * (chars.size - 1)
            // For SCROLL_UP, later characters start below the baseline and move up as progress
            // grows; SCROLL_DOWN mirrors this.
            val sign = if (direction == Direction.SCROLL_UP) 1 else -1
            chars.forEachIndexed { index, c ->
                val offset = (index - position) * lineHeight * sign
                if (c != null && c != '\u0000' && Math.abs(offset) < lineHeight) {
                    canvas.drawText(c.toString(), x, baseline + offset, paint)
                }
            }
            // Advances by the same width onMeasure summed, so the drawing fits the measured size.
            x += columnWidth(chars to direction)
        }
        canvas.restore()
    }

    override fun onDetachedFromWindow() {
        // Detaching stops the roll and shows the final text straight away.
        animator?.cancel()
        progress = 1f
        super.onDetachedFromWindow()
    }
}
