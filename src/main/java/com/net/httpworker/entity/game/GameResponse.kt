package com.net.httpworker.entity.game

/**
 * Games of /v1/user/game/game_list and /v1/user/game/my_game.
 */
data class GameResponse(var game_list: List<GameInfo>? = null)
