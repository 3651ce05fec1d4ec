package com.net.httpworker.entity.game

/**
 * One H5 game: id, page to open, icon, title and how often it was played.
 */
data class GameInfo(
    var game_id: String = "",
    var link_url: String = "",
    var icon: String = "",
    var game_title: String = "",
    var play_count: String = ""
)
