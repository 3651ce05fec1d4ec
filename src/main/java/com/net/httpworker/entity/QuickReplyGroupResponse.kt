/*
 * Wraps a nullable list of quick-reply groups that can be reassigned after construction.
 */
package com.net.httpworker.entity

data class QuickReplyGroupResponse(
        var list: List<QuickReplyGroup>?
)
