/*
 * One quick-reply item; group_id and both flags have defaults and stay mutable.
 */
package com.net.httpworker.entity

import java.io.Serializable

data class QuickReplyItemEntity(
        val content: String,
        val id: Int,
        val sort: Int,
        var group_id: Int = 0,
        var is_my: Boolean = true,
        var is_hot: Boolean=false
) : Serializable {

    /**
     * Delegates to Any.toString, replacing the generated field listing.
     */
    override fun toString(): String = super.toString()
}
