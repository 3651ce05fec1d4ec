package com.net.httpworker.entity

/**
 * One anchor of a union: income today and in total; online 2 busy, 3 online, else offline.
 */
data class AnchorsBean(
    var id: Int = 0,
    var nickname: String = "",
    var avatar: String = "",
    var today_union_income: Int = 0,
    var total_union_income: Int = 0,
    var online: Int? = 0
)
