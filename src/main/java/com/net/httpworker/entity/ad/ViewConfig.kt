package com.net.httpworker.entity.ad

/**
 * Progress of the "watch ads for a reward" dialogs (/v1/user/ad/viewConfig): ads watched (counts)
 * of total_counts, and the coins the reward gives.
 */
data class ViewConfig(
    var code: Int = 0,
    var coins: Int = 0,
    var counts: Int = 0,
    var total_counts: Int = 0
)
