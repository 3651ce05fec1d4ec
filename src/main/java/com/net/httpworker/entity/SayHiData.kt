package com.net.httpworker.entity

/**
 * Anchors to greet (/v1/anchor/index/new_say_hi, /v1/anchor/index_recommend/v2).
 */
data class SayHiData(var list: List<SayHiBean>? = null)
