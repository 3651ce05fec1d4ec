/*
 * Wraps one BroadcastDataList as the top-level broadcast response.
 */
package com.net.httpworker.entity

data class BroadcastEntity(val list: BroadcastDataList)
