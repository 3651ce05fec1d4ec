package com.net.httpworker.entity

/**
 * Unlock offer of a blurred message (/v1/user/card/vague_config): the user's cards and coins, the
 * card price and the carousel of what unlocking shows.
 */
data class UnLockAdCarouselBean(
    var card_num: Int = 0,
    var card_price: Int = 0,
    var diamonds: Int = 0,
    var carousel_info: List<String>? = null
)
