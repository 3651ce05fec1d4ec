/*
 * Mutable record of a video's ids, avatar, nickname, like and play counts, and liked flag.
 */
package com.net.httpworker.entity

/**
 * Every property has a default, so an empty instance can be built and filled later.
 */
data class HistoryRecord(
    var anchor_id: Int = 0,
    var avatar: String = "",
    var extra_url: String = "",
    var like_count: Int= 0,
    var nickname: String= "",
    var play_count: Int= 0,
    var user_id: Int= 0,
    var video_id: Int= 0,
    var isLiked : Boolean = false
)
