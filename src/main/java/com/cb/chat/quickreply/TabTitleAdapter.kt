/*
 * Supplies the tab strip for QuickReplyDialog: one scaling title view per entry in titles, plus
 * one line indicator. Each title's click hands its index back to the dialog's changeTab, which
 * reloads that group and moves the indicator.
 */
package com.cb.chat.quickreply

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.cb.chat.R
import com.facebook.appevents.l_2
import com.ui.view.ScaleTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class TabTitleAdapter(private val titles: Array<String>, val dialog: QuickReplyDialog) :
    CommonNavigatorAdapter() {
    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context): LinePagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = 2
        // Line height, corner radius, width and y offset pass the fixed values 3, 2, 10 and 2
        // through l_2.h with this context.
        indicator.lineHeight =
            l_2.h(context, 3f).toFloat()
        indicator.roundRadius =
            l_2.h(context, 2f).toFloat()
        indicator.setColors(
            ContextCompat.getColor(
                context,
                R.color.color_FD5269
            )
        )
        indicator.lineWidth =
            l_2.h(context, 10f).toFloat()
        indicator.yOffset =
            l_2.h(context, 2f).toFloat()
        return indicator
    }

    override fun getTitleView(context: Context, i: Int): IPagerTitleView {
        // Selected and normal states differ in both colour and typeface, with bold when selected.
        // i is the position the navigator requests and also the index given to changeTab, so
        // titles must keep the same order as the dialog's groups.
        return ScaleTitleView(context).apply {
            this.setSelectedColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_FD5269
                )
            )
            this.setNormalColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_6
                )
            )
            this.setTextSize(14f)
            this.setSelectTypeface(Typeface.DEFAULT_BOLD)
            this.setNormalTypeface(Typeface.DEFAULT)

            this.text = titles[i]
            this.setOnClickListener {
                dialog.changeTab(i)
            }
        }
    }

}
