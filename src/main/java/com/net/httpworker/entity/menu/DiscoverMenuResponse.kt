package com.net.httpworker.entity.menu

/**
 * Discover tab menu entries.
 */
data class DiscoverMenuResponse(var list: List<DiscoverMenu>? = null)
