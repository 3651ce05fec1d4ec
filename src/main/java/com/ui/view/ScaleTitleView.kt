package com.ui.view

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A tab title that takes the selected colour and typeface when its tab is chosen and the normal
 * ones otherwise.
 */
class ScaleTitleView(context: Context) : SimplePagerTitleView(context) {

    private var selectTypeface: Typeface? = null
    private var normalTypeface: Typeface? = null

    fun setSelectTypeface(typeface: Typeface?) {
        selectTypeface = typeface
    }

    fun setNormalTypeface(face: Typeface?) {
        normalTypeface = face
        typeface = face
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        typeface = selectTypeface
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = normalTypeface
    }
}
