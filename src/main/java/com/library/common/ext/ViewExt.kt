package com.library.common.ext

import android.animation.Animator
import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import renlevik.DebouncedClickListener

/**
 * 上次点击时间, keyed by view id, shared by every debounced click.
 */
val lastClickTimes = MutableLiveData<MutableMap<Int, Long>>(mutableMapOf())

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

/** Runs [animator] only while this view is attached: cancelled when it leaves the window, started again when it returns. */
fun View.animateWhileAttached(animator: Animator) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (!animator.isStarted) animator.start()
        }

        override fun onViewDetachedFromWindow(v: View) {
            animator.cancel()
        }
    })
}

fun gone(vararg views: View?) {
    views.forEach { it.gone() }
}

fun visible(vararg views: View?) {
    views.forEach { it.visible() }
}

fun invisible(vararg views: View?) {
    views.forEach { it.invisible() }
}

/**
 * 防重复点击: a second click on a view with the same id within interval ms is dropped.
 */
fun View?.click(interval: Long = 500L, action: (View) -> Unit) {
    this?.setOnClickListener(DebouncedClickListener(interval, action))
}

fun click(interval: Long, view: View?, action: (View) -> Unit) {
    view.click(interval, action)
}

/**
 * Sets the layout manager and adapter; fixedSize tells the list its size does not depend on its
 * items.
 */
fun RecyclerView.setup(
    layoutManager: RecyclerView.LayoutManager,
    adapter: RecyclerView.Adapter<*>,
    fixedSize: Boolean = false
) {
    this.layoutManager = layoutManager
    setHasFixedSize(fixedSize)
    this.adapter = adapter
}

fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.dp2px(dpValue: Float): Int = (dpValue * resources.displayMetrics.density + 0.5f).toInt()

/**
 * dp to px with the system density, for code without a context.
 */
fun dp(dpValue: Float): Float = dpValue * Resources.getSystem().displayMetrics.density
