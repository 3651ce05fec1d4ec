package com.net.httpworker.entity.ad

import com.library.common.tool.GsonUtils

/**
 * Ad placements and limits (/v1/user/ad/adminConfig): placement ids per kind, the ad group, per
 * network (meta, adomb, other) the play interval in ms and how many ads of each kind may play, and
 * whether the splash ad shows.
 */
data class TopOnConfig(
    var rv_ids: Array<String>? = null,
    var int_ids: Array<String>? = null,
    var rv_int_ids: Array<String>? = null,
    var native_ids: Array<String>? = null,
    var splash: Array<String>? = null,
    var group: String? = null,
    var meta_play_interval: Long = 0,
    var adomb_play_interval: Long = 0,
    var other_play_interval: Long = 0,
    var meta_rv_play_count: Int = 0,
    var adomb_rv_play_count: Int = 0,
    var other_rv_play_count: Int = 0,
    var meta_int_play_count: Int = 0,
    var adomb_int_play_count: Int = 0,
    var other_int_play_count: Int = 0,
    var meta_rv_int_play_count: Int = 0,
    var adomb_rv_int_play_count: Int = 0,
    var other_rv_int_play_count: Int = 0,
    var show_splash: Boolean = false
) {
    /** This config as JSON, the form parseLocalTopOn reads back from "topon_config". */
    fun toJson(): String? = GsonUtils.toJson(this)
}
