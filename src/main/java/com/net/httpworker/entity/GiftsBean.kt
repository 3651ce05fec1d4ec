package com.net.httpworker.entity

/**
 * One gift: picture, price in coins, animation (dynamic). sendType (1 gift panel, 2/3 answer to an
 * anchor's gift demand), ask_message_id (the demand message), scene (where it was sent) and
 * isSuper (a gift of another app) are set by the client.
 */
data class GiftsBean(
    var id: Int = 0,
    var name: String = "",
    var mid_pic: String = "",
    var state: Int = 0,
    var sortv: Int = 0,
    var price: Int = 0,
    var pallocate: Int = 0,
    var app_id: Int = 0,
    var created_at: String = "",
    var updated_at: String = "",
    var dynamic: Dynamic = Dynamic(),
    var sendType: Int = 0,
    var ask_message_id: String? = null,
    var scene: String? = null,
    var isSuper: Boolean = false,
    var messageId: String? = null,
    var count: Int = 1
) {
    /** The gift's animation: effect image and how long it stays on screen. */
    data class Dynamic(
        var stay_time: Int = 0,
        var effect_img: String = ""
    )
}
