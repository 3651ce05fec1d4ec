package com.net.httpworker.entity

/**
 * Broadcast entries by kind (/v1/user/broadcast/list "list"): gifts sent, recharges and boxes
 * opened on the platform; posted as a sticky event to the screens that show the ticker.
 */
data class BroadcastDataList(
    var gift: MutableList<BroadcastInfo>? = null,
    var recharge: MutableList<BroadcastInfo>? = null,
    var box: MutableList<BroadcastInfo>? = null
) {
    /** The entries of one kind ("gift", "recharge", "box"); empty when there are none. */
    fun getListByType(type: String): List<BroadcastInfo> = when (type) {
        "gift" -> gift
        "recharge" -> recharge
        "box" -> box
        else -> null
    } ?: emptyList()
}
