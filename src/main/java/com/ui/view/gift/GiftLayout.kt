package com.ui.view.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import com.ui.view.R
import giftmodel.GiftItem

/**
 * Column of gift banners over the call. A gift of the same kind as a banner on screen adds onto
 * that banner and restarts its time; any other gift gets a new banner, which leaves after the
 * gift's stay time. The callback binds, merges and animates the banners.
 */
class GiftLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface GiftViewCallback<T> {
        fun onGiftAttached(gift: T)
        fun bindGiftView(layout: View, gift: T): View
        fun isSameGift(old: T, gift: T): Boolean
        fun updateGiftView(layout: View, old: T, gift: T): View
        fun copyGift(gift: T): T?
        fun startInAnimation(layout: View)
        fun createOutAnimation(): AnimationSet
        fun onGiftDetached(gift: T)
    }

    private var callback: GiftViewCallback<GiftItem>? = null
    // Banner on screen -> the gift it shows.
    private val shown = LinkedHashMap<View, GiftItem>()
    private val removals = HashMap<View, Runnable>()

    init {
        orientation = VERTICAL
    }

    fun setGiftAdapter(callback: GiftViewCallback<GiftItem>) {
        this.callback = callback
    }

    fun addGift(gift: GiftItem) {
        val cb = callback ?: return
        val same = shown.entries.firstOrNull { cb.isSameGift(it.value, gift) }
        if (same != null) {
            val old = same.value
            old.count += gift.count
            cb.updateGiftView(same.key, old, gift)
            scheduleRemoval(same.key, gift.stayTime)
            return
        }
        val item = cb.copyGift(gift) ?: gift
        val layout = cb.bindGiftView(LayoutInflater.from(context).inflate(R.layout.item_gift_banner, this, false), item)
        addView(layout)
        shown[layout] = item
        cb.startInAnimation(layout)
        cb.onGiftAttached(item)
        scheduleRemoval(layout, gift.stayTime)
    }

    private fun scheduleRemoval(layout: View, stayTime: Long) {
        removals.remove(layout)?.let { removeCallbacks(it) }
        val task = Runnable { removeGift(layout) }
        removals[layout] = task
        postDelayed(task, stayTime)
    }

    private fun removeGift(layout: View) {
        removals.remove(layout)
        val gift = shown.remove(layout) ?: return
        val out = callback?.createOutAnimation()
        if (out == null) {
            removeView(layout)
        } else {
            out.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    post { removeView(layout) }
                }
            })
            layout.startAnimation(out)
        }
        callback?.onGiftDetached(gift)
    }

    /** Drops every banner and pending removal (the call page is closing). */
    fun destroy() {
        removals.values.forEach { removeCallbacks(it) }
        removals.clear()
        shown.clear()
        removeAllViews()
    }
}
