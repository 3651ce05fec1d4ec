/*
 * Holds one anchor in a like-me list; gender defaults to 0 when the constructor omits it.
 */
package com.net.httpworker.entity.anchor

data class LikeMeAnchor(
    val nickname: String,
    val avatar: String,
    val gender: Int = 0,
    val id: String,
    val online: Int,
    val levels: Int,
    val country_icon: String
)
