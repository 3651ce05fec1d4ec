package com.net.httpworker.entity

/**
 * Whether the user manages a union (/v1/user/unions/isUnionManager).
 */
data class UnionManagerBean(var is_manager: Boolean = false)
