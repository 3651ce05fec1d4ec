package com.net.httpworker.entity

/**
 * A page of the anchors a union manager brought in (/v1/user/unions/unionAnchorList).
 */
data class MyAnchorsBean(var list: List<AnchorsBean>? = null)
