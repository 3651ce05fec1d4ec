package com.net.httpworker.entity

/**
 * Gifts an anchor may ask for (/v1/gifts/demandList).
 */
data class GiftsData(var list: List<GiftsBean>? = null)
