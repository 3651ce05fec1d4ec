package com.net.httpworker.entity

/**
 * Answer of /v1/user/block/check; uid is not in the reply, the client stamps the checked user on it.
 */
data class Block(
    @JvmField var block: Boolean = false,
    @JvmField var uid: String? = null
)
