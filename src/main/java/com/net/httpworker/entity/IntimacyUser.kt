/*
 * Anchor id with intimacy value; the nullable list nests more such entries.
 */
package com.net.httpworker.entity

data class IntimacyUser(
    val anchor_id: String,    //主播id
    val intimate_value: Int,  //亲密值
    val list: List<IntimacyUser>?
)
