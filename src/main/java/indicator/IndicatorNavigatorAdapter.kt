package indicator

import android.content.Context
import android.graphics.Color
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A navigator of count untitled segments with a white line under the selected one, for a pager of
 * pictures that needs a position mark and no titles.
 */
class IndicatorNavigatorAdapter(private val count: Int) : CommonNavigatorAdapter() {

    override fun getCount(): Int = count

    override fun getTitleView(context: Context, index: Int): IPagerTitleView = SimplePagerTitleView(context)

    override fun getIndicator(context: Context): IPagerIndicator {
        val density = context.resources.displayMetrics.density
        return LinePagerIndicator(context).apply {
            mode = LinePagerIndicator.MODE_MATCH_EDGE
            lineHeight = 2 * density
            roundRadius = density
            setColors(Color.WHITE)
        }
    }
}
