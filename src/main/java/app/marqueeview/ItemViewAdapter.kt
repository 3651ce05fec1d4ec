package app.marqueeview

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Items of a MarqueeView: how many there are and the view of each.
 */
interface ItemViewAdapter {
    fun getCount(): Int

    fun createView(parent: ViewGroup, position: Int, context: Context): View
}
