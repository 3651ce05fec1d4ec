/*
 * Bundles three nullable lists of quick-reply items.
 */
package com.net.httpworker.entity

import java.io.Serializable

data class QuickReplyEntity(
        val sys: List<QuickReplyItemEntity>?,
        val my: List<QuickReplyItemEntity>?,
        val list: List<QuickReplyItemEntity>?
) : Serializable {

    /**
     * True only when my is non-null and holds at least one item.
     */
    fun isRealData(): Boolean = !my.isNullOrEmpty()
}
