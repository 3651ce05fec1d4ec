package com.net.httpworker.entity.anchor

/**
 * A page of popular anchors (/v1/user/popularStarAnchor).
 */
data class PopularAnchorResponse(var list: List<PopularAnchor>? = null)
