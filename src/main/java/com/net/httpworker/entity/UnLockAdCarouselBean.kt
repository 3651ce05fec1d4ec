package com.net.httpworker.entity

/**
 * Unlock offer of a blurred message (/v1/user/card/vague_config): the user's cards and coins, the
 * card price and the carousel of what unlocking shows.
 */
data class UnLockAdCarouselBean(
    var card_num: Int = 0,
    var card_price: Int = 0,
    var diamonds: Int = 0,
    var price: Int = 0,
    var carousel_info: List<CarouselInfo>? = null
)

/**
 * One line of the unlock carousel: who unlocked and what it cost (coins or card_price cards).
 */
data class CarouselInfo(
    var nickname: String? = null,
    var coins: Int = 0,
    var card_price: Int = 0
)
