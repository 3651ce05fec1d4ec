/*
 * Wraps an outgoing LocalInvitation and exposes its callee and channel ids. Both are null when no
 * invitation is held.
 */
package syvonor

import io.agora.rtm.LocalInvitation

class RtmInvitationWrapper(val invitation: LocalInvitation?){
    fun getCalleeId(): String? {
        return invitation?.calleeId
    }

    fun getChannelId(): String? {
        return invitation?.channelId
    }

}
