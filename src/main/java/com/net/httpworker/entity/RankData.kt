package com.net.httpworker.entity

/**
 * One row of the income (anchors) or recharge (users) ranking; the answer holds the rows in list.
 */
data class RankData(
    var list: List<RankData>? = null,
    var user_id: String = "",
    var nickname: String = "",
    var avatar: String = "",
    var country_code: String = "",
    var country_img: String = "",
    var user_levels: Int = 0,
    var anchor_income: String = "",
    var total_price: String = "",
    var isSelected: Boolean = false
)
