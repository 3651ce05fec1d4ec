/*
 * Wraps a like-me result: a total, a lock flag, a dialog code and optional anchors.
 */
package com.net.httpworker.entity.anchor

data class LikeMeResponse (
    val total: String,
    val is_lock: Boolean,
    val dialog_code: String,
    val list: List<LikeMeAnchor>?
)
