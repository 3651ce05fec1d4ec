package com.net.httpworker.entity

/**
 * A page of the call/play history (/v1/user/card/list_order).
 */
data class PlayHistoryEntity(var list: List<HistoryRecord>? = null)
