/*
 * Pairs a drawable resource with a text label; createData supplies the fixed set of report
 * reasons.
 */
package com.net.httpworker.entity

import androidx.annotation.DrawableRes
import com.net.httpworker.R

data class ReportEntity(@DrawableRes val resId: Int, val desc: String) {
    companion object {
        /**
         * Builds a new list on every call, so callers can change it without affecting later
         * results.
         */
        fun createData(): List<ReportEntity> {
            // Six entries in insertion order, with Other last.
            return mutableListOf<ReportEntity>().apply {
                add(ReportEntity(R.drawable.img_emoji_advertising,"Advertising"))
                add(ReportEntity(R.drawable.img_emoji_harass,"Harass me"))
                add(ReportEntity(R.drawable.img_emoji_copycat,"Copycat"))
                add(ReportEntity(R.drawable.img_emoji_illegal,"Illegal or criminal"))
                add(ReportEntity(R.drawable.img_emoji_sexual,"Sexual hint"))
                add(ReportEntity(R.drawable.img_emoji_other,"Other"))
            }
        }
    }
}
