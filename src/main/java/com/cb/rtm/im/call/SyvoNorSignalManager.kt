/*
 * Drives call invitations over one RtmClient's call manager. Outgoing calls go through
 * sendLocalInvitation and cancelLocalInvitation, and incoming ones through accept and refuse.
 * Every SDK invitation callback is forwarded to the single CallSignalListener: local invitations
 * wrapped in RtmInvitationWrapper, remote ones in CallInvitationHolder. Instances come only from
 * getSyvoNorManager, which binds each manager to the client it was built for and builds a new one
 * when RtmManager's client changes. Events that arrive while no listener is set are dropped, not
 * queued.
 */
package com.cb.rtm.im.call

import com.cb.rtm.RtmManager
import io.agora.rtm.LocalInvitation
import io.agora.rtm.RemoteInvitation
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmCallEventListener
import io.agora.rtm.RtmCallManager
import io.agora.rtm.RtmClient
import syvonor.CallInvitationHolder
import syvonor.CallSignalListener
import syvonor.RtmInvitationWrapper

/**
 * Call signalling over the logged-in RTM client (RtmManager.ins.client): sends, cancels, accepts
 * and refuses call invitations, and hands every invitation event to the CallSignalListener
 * (the call's SignalRelay).
 */
class SyvoNorSignalManager private constructor(val client: RtmClient) : RtmCallEventListener {

    /**
     * Taken once from the client at construction, so this manager always talks to that client's
     * call manager.
     */
    private val callManager: RtmCallManager = client.rtmCallManager
    private var listener: CallSignalListener? = null
    // The invitation this side sent last; cancelLocalInvitation withdraws it.
    private var localInvitation: LocalInvitation? = null

    init {
        // Registering in init means the manager receives invitation events as soon as
        // getSyvoNorManager builds it.
        callManager.setEventListener(this)
    }

    fun setCallSignalListener(listener: CallSignalListener?) {
        this.listener = listener
    }

    fun sendLocalInvitation(calleeId: String?, channel: String?, callback: ResultCallback<Void>?) {
        // Only the latest invitation is remembered. Sending a second one replaces the first, and
        // cancelLocalInvitation then withdraws the newer one.
        val invitation = callManager.createLocalInvitation(calleeId)
        invitation.channelId = channel
        localInvitation = invitation
        callManager.sendLocalInvitation(invitation, callback)
    }

    fun cancelLocalInvitation(callback: ResultCallback<Void>?) {
        // Returns without calling the callback when this manager has sent nothing. The field is
        // never cleared, so a later cancel targets the last invitation sent.
        val invitation = localInvitation ?: return
        callManager.cancelLocalInvitation(invitation, callback)
    }

    fun acceptRemoteInvitation(invitation: RemoteInvitation?, callback: ResultCallback<Void>?) {
        callManager.acceptRemoteInvitation(invitation, callback)
    }

    fun refuseRemoteInvitation(invitation: RemoteInvitation?, callback: ResultCallback<Void>?) {
        callManager.refuseRemoteInvitation(invitation, callback)
    }

    override fun onLocalInvitationReceivedByPeer(invitation: LocalInvitation?) {
        // When no listener is set, each of these callbacks does nothing.
        listener?.onLocalInvitationReceivedByPeer(RtmInvitationWrapper(invitation))
    }

    override fun onLocalInvitationAccepted(invitation: LocalInvitation?, response: String?) {
        listener?.onLocalInvitationAccepted(RtmInvitationWrapper(invitation))
    }

    override fun onLocalInvitationRefused(invitation: LocalInvitation?, response: String?) {
        listener?.onLocalInvitationRefused(RtmInvitationWrapper(invitation))
    }

    override fun onLocalInvitationCanceled(invitation: LocalInvitation?) {
        listener?.onLocalInvitationCanceled(RtmInvitationWrapper(invitation))
    }

    override fun onLocalInvitationFailure(invitation: LocalInvitation?, errorCode: Int) {
        // The SDK's errorCode is not passed on; the listener learns only which invitation failed.
        listener?.onLocalInvitationFailed(RtmInvitationWrapper(invitation))
    }

    override fun onRemoteInvitationReceived(invitation: RemoteInvitation?) {
        // Remote invitations are wrapped in CallInvitationHolder, unlike the RtmInvitationWrapper
        // used for local ones.
        listener?.onRemoteInvitationReceived(CallInvitationHolder(invitation))
    }

    override fun onRemoteInvitationAccepted(invitation: RemoteInvitation?) {
        listener?.onRemoteInvitationAccepted(CallInvitationHolder(invitation))
    }

    override fun onRemoteInvitationRefused(invitation: RemoteInvitation?) {
        listener?.onRemoteInvitationRefused(CallInvitationHolder(invitation))
    }

    override fun onRemoteInvitationCanceled(invitation: RemoteInvitation?) {
        listener?.onRemoteInvitationCanceled(CallInvitationHolder(invitation))
    }

    override fun onRemoteInvitationFailure(invitation: RemoteInvitation?, errorCode: Int) {
        listener?.onRemoteInvitationFailed(CallInvitationHolder(invitation))
    }

    companion object {
        @Volatile
        private var manager: SyvoNorSignalManager? = null

        /**
         * The manager of the current RTM client, null before the client exists. A new client
         * (after a re-login) gets a new manager that keeps the listener.
         */
        @JvmStatic
        @Synchronized
        fun getSyvoNorManager(): SyvoNorSignalManager? {
            // Before IMCore.initialize has created a client, or after creation failed, no manager
            // is built and callers get null.
            val client = RtmManager.ins.client ?: return null
            val current = manager
            // The comparison is by identity, so a manager is reused only for the very same client
            // instance.
            if (current != null && current.client === client) return current
            return SyvoNorSignalManager(client).also {
                // The previous manager's listener moves to the new one, so call signals keep
                // reaching the same CallSignalListener after a client change.
                it.listener = current?.listener
                manager = it
            }
        }
    }
}
