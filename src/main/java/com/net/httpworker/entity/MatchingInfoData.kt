package com.net.httpworker.entity

/**
 * Random-match state (v2/call/matching/info): free cards and seconds left, the first-match and
 * check-in flags and the reward seconds.
 */
data class MatchingInfoData(
    var free_cards: Int = 0,
    var seconds: Int = 0,
    var seconds_reward: Int = 0,
    var first: Boolean = false,
    var checkin: Boolean = false
)
