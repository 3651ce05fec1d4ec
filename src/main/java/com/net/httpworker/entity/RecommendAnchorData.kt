package com.net.httpworker.entity

import com.net.httpworker.entity.anchor.AnchorBean

/**
 * Anchors recommended after a closed call (/v1/anchor/list/close_call) and how many there are.
 */
data class RecommendAnchorData(
    var anchor_count: Int = 0,
    var list: List<AnchorBean>? = null
)
