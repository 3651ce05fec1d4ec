package com.ui.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 倒计时控件: hours, minutes and seconds in three cells separated by colons, counting down from
 * the milliseconds given to [start] once a second.
 */
class CountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val hourTv = TextView(context)
    private val minuteTv = TextView(context)
    private val secondTv = TextView(context)
    private val colons = listOf(TextView(context), TextView(context))

    private var timer: CountDownTimer? = null
    private var listener: OnTickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        colons.forEach { it.text = ":" }
        addView(hourTv)
        addView(colons[0])
        addView(minuteTv)
        addView(colons[1])
        addView(secondTv)
        show(0L)
    }

    /**
     * Starts counting down from millis; a running count is replaced.
     */
    fun start(millis: Long) {
        stop()
        show(millis)
        timer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                show(millisUntilFinished)
                listener?.onTick()
            }

            override fun onFinish() {
                show(0L)
                listener?.onFinish()
            }
        }.start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
    }

    fun setOnTickListener(listener: OnTickListener?) {
        this.listener = listener
    }

    fun setTextColor(color: Int) {
        cells().forEach { it.setTextColor(color) }
    }

    fun setTextColonColor(color: Int) {
        colons.forEach { it.setTextColor(color) }
    }

    fun setTextSize(sp: Float) {
        cells().forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp) }
    }

    fun setTextColonSize(sp: Float) {
        colons.forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp) }
    }

    /**
     * Background drawable of each number cell.
     */
    fun setTextBg(resId: Int) {
        cells().forEach { it.setBackgroundResource(resId) }
    }

    private fun cells() = listOf(hourTv, minuteTv, secondTv)

    private fun show(millis: Long) {
        val totalSeconds = millis / 1000
        hourTv.text = String.format("%02d", totalSeconds / 3600)
        minuteTv.text = String.format("%02d", totalSeconds % 3600 / 60)
        secondTv.text = String.format("%02d", totalSeconds % 60)
    }

    interface OnTickListener {
        fun onTick()
        fun onFinish()
    }
}
