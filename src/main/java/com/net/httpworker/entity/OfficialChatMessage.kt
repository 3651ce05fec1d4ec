package com.net.httpworker.entity

/**
 * A chat message from the official account, shown as an in-app notice.
 */
data class OfficialChatMessage(var text: String? = null)
