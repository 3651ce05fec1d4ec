package com.net.httpworker.entity.profile

/**
 * Counters of an anchor profile: how many users like her.
 */
data class ProfileBean(var like: Int = 0)
