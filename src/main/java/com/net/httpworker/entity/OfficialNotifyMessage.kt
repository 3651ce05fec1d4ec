package com.net.httpworker.entity

/**
 * A notification from the official account, shown as an in-app notice.
 */
data class OfficialNotifyMessage(var text: String? = null)
