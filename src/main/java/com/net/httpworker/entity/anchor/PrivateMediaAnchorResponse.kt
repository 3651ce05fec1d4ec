package com.net.httpworker.entity.anchor

/**
 * A page of anchors' private media (/v1/anchor/resource_list_v2).
 */
data class PrivateMediaAnchorResponse(var list: List<PrivateMediaAnchor>? = null)
