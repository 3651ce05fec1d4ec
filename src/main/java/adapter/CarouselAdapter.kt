/*
 * Feeds a marquee view one plain TextView per unlock record: getCount gives the number of lines
 * and createView builds the line for each position.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.marqueeview.ItemViewAdapter
import com.net.httpworker.entity.CarouselInfo

/**
 * Lines of the unlock carousel, e.g. "Anna unlocked for 60 coins".
 */
class CarouselAdapter(private val items: List<CarouselInfo>) : ItemViewAdapter {
    override fun getCount(): Int = items.size

    override fun createView(parent: ViewGroup, position: Int, context: Context): View {
        // position must be below items.size or the list throws.
        val item = items[position]
        return TextView(context).apply {
            // A positive coins value wins, e.g. 60 gives "... for 60 coins"; zero or less shows
            // card_price, e.g. 2 gives "... for 2 cards".
            text = if (item.coins > 0) "${item.nickname} unlocked for ${item.coins} coins"
            else "${item.nickname} unlocked for ${item.card_price} cards"
        }
    }
}
