/*
 * Pairs an event id with a mutable list of broadcast entries, which may be null.
 */
package com.net.httpworker.entity

data class BroadcastEvent(val eventId: Int, val data: MutableList<BroadcastInfo>?)
