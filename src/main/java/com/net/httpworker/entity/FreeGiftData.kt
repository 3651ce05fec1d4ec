package com.net.httpworker.entity

/**
 * Free gifts the user holds: how many (prop_num) and which gift (extra_info).
 */
data class FreeGiftData(
    val prop_num: Int = 0,
    val extra_info: GiftsBean? = null
)
