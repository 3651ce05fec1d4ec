package com.net.httpworker.entity

/**
 * Level table of /v1/user/levels/config: each level and the experience it needs.
 */
data class LevelData(var list: List<Level>? = null) {
    data class Level(
        var levels: Int = 0,
        var empirical_value: String = ""
    )
}
