package com.net.httpworker.entity

/**
 * Token to log in to the RTM (messaging) service (/v1/token/rtm).
 */
data class RtmcToken(var rtm: String = "")
