package com.facebook.appevents

import activity.AppContextHolder
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * The app's shared view and lifecycle helpers (R8 outlines filed under this package by the build):
 * dp to px, colours, screen sizes, the soft keyboard, and RxLifecycle binding.
 */
object l_2 {

    private fun res(context: Context?): Resources = context?.resources ?: Resources.getSystem()

    /** [dp] in pixels. */
    @JvmStatic
    fun h(context: Context?, dp: Float): Int = (dp * res(context).displayMetrics.density + 0.5f).toInt()

    /** The colour of resource [colorRes]. */
    @JvmStatic
    fun n(context: Context?, colorRes: Int): Int = ContextCompat.getColor(context ?: AppContextHolder.context, colorRes)

    /** The screen width in pixels. */
    @JvmStatic
    fun o(context: Context?): Float = res(context).displayMetrics.widthPixels.toFloat()

    /** The status bar height in pixels. */
    @JvmStatic
    fun p(context: Context?): Int {
        val resources = res(context)
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Hides the soft keyboard of [activity]'s focused view. */
    @JvmStatic
    fun r(activity: Activity?) {
        val view = activity?.currentFocus ?: activity?.window?.decorView ?: return
        q(activity, view)
    }

    /** Hides the soft keyboard shown for [view]. */
    @JvmStatic
    fun q(context: Context?, view: View?) {
        if (context == null || view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Focuses [view] and shows the soft keyboard for it. */
    @JvmStatic
    fun s(context: Context?, view: View?) {
        if (context == null || view == null) return
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Completes the stream at the lifecycle event corresponding to the current one. */
    @JvmStatic
    fun <T, R> e(lifecycle: Observable<R>, correspondingEvents: Function<R, R>): LifecycleTransformer<T> =
        RxLifecycle.bind(lifecycle, correspondingEvents)

    /** Completes the stream when [event] is emitted. */
    @JvmStatic
    fun <T, R : Any> f(lifecycle: Observable<R>, event: R): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycle, event)
}
