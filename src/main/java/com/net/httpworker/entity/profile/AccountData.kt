package com.net.httpworker.entity.profile

/**
 * Balance of /v1/user/account: coins, chat cards, free call seconds and VIP state
 * (vip_state 1 lifetime, 2 until vip_expire_at).
 */
data class AccountData(
    var diamonds: Int = 0,
    var card_num: Int = 0,
    var free_cards: Int = 0,
    var seconds: Int = 0,
    var seconds_reward: Int = 0,
    var is_vip: Boolean = false,
    var vip_state: Int = 0,
    var vip_expire_at: String = ""
)
