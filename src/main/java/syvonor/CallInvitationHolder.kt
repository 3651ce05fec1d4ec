/*
 * Wraps an incoming RemoteInvitation and exposes its caller, channel and content. Each getter
 * returns null when the wrapped invitation is null.
 */
package syvonor

import io.agora.rtm.RemoteInvitation

class CallInvitationHolder(val invitation: RemoteInvitation?) {
    fun getCallerId(): String? {
        return invitation?.callerId
    }

    fun getChannelId(): String? {
        return invitation?.channelId
    }

    fun getContent(): String? {
        return invitation?.content
    }
}
