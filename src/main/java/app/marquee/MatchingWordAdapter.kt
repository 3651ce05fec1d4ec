/*
 * Supplies a fixed list of strings to a marquee view: getCount reports the list size, and
 * createView inflates one layout_marquee row for a position and shows that string in it.
 */
package app.marquee

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cb.discover.R
import app.marqueeview.ItemViewAdapter

class MatchingWordAdapter(@JvmField val items: List<String>) : ItemViewAdapter {
    override fun getCount(): Int {
        return items.size
    }

    /**
     * Inflates without attaching to parent, so the caller adds the view. Position must be within 0
     * until getCount, or the list lookup throws.
     */
    override fun createView(parent: ViewGroup, position: Int, context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_marquee, parent, false)
        val string = items[position]
        val tvContent = view.findViewById<TextView>(R.id.marqueeDesc)
        tvContent.text = string
        return view
    }
}
