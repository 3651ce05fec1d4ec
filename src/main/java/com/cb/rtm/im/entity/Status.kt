package com.cb.rtm.im.entity

/**
 * Send state of a ChatMessage: stored as SENDING, then SUCCESS or FAIL once the send answers.
 */
enum class Status {
    SENDING, SUCCESS, FAIL
}
