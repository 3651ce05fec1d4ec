package com.net.httpworker.entity.anchor

/**
 * One private photo or video of an anchor; locked until unlocked.
 */
data class PrivateMedia(
    var id: Int = 0,
    var url: String = "",
    var is_photo: Boolean = true,
    var is_lock: Boolean = true,
    var is_like: Boolean = false,
    var like_count: String = "0",
    var like_count_int: Int = 0,
    var view_count: Int = 0,
    var message_count: Int = 0,
    var content: String = "",
    var recurse_id: Int = 0,
    var cost: Int = 0,
    var auto_player_duration: Int = 6,
    var show_dialog: Boolean = false,
    var dialog_code: Int = 0
)
