/*
 * Identifies a quick-reply group by id; title is optional at construction.
 */
package com.net.httpworker.entity

data class QuickReplyGroup(
        val id: Int,
        val title: String = ""
)
