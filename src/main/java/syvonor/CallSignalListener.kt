/*
 * Declares the signaling events of a call. Methods named Local carry an RtmInvitationWrapper for
 * an invitation this side sent. Methods named Remote carry a CallInvitationHolder for an
 * invitation received from another user.
 */
package syvonor

interface CallSignalListener {
    //呼叫已接受
    fun onLocalInvitationAccepted(invitation: RtmInvitationWrapper?)

    //呼叫已拒绝
    fun onLocalInvitationRefused(invitation: RtmInvitationWrapper?)

    // 收到呼叫
    fun onRemoteInvitationReceived(invitation: CallInvitationHolder?)

    fun onRemoteInvitationAccepted(invitation: CallInvitationHolder?)

    fun onLocalInvitationFailed(invitation: RtmInvitationWrapper?)

    fun onLocalInvitationCanceled(invitation: RtmInvitationWrapper?)

    fun onRemoteInvitationFailed(invitation: CallInvitationHolder?)

    fun onLocalInvitationReceivedByPeer(invitation: RtmInvitationWrapper?)

    fun onRemoteInvitationRefused(invitation: CallInvitationHolder?)

    fun onRemoteInvitationCanceled(invitation: CallInvitationHolder?)

}
