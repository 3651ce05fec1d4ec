/*
 * Converts RTM call-signaling events into CallRecord objects and hands them to one outgoing-call
 * listener and one incoming-call listener. Events arrive only after prepare() has registered this
 * relay. For events about this user's own invitation, signalingId is the session uid and callee is
 * the invitation's callee. For events about a received invitation, signalingId is the caller and
 * callee is the session uid. When a listener is null, its events are dropped.
 */
package app.call.session

import app.call2.CallRecord
import com.cb.rtm.im.call.SyvoNorSignalManager
import session.UserSession
import syvonor.CallInvitationHolder
import syvonor.CallSignalListener
import syvonor.RtmInvitationWrapper

class SignalRelay : CallSignalListener {

    /**
     * Receives records about invitations this user sent; each record holds the wrapper in
     * callRecord.
     */
    var localListener: LocalInvitationListener? = null
    /**
     * Receives records about invitations sent to this user; each record holds the holder in
     * callState.
     */
    var remoteListener: RemoteInvitationListener? = null

    /**
     * Makes this relay the receiver of the RTM call events before an invitation is sent or
     * answered.
     */
    fun prepare() {
        // If getSyvoNorManager() returns null, nothing is registered and this relay receives no
        // events.
        SyvoNorSignalManager.getSyvoNorManager()?.setCallSignalListener(this)
    }

    override fun onLocalInvitationAccepted(invitation: RtmInvitationWrapper?) {
        val rec = CallRecord()
        rec.signalingId = UserSession.getInstance().uid
        // Every handler needs a non-null invitation; the !! throws NullPointerException before any
        // listener is called.
        rec.callee = invitation!!.getCalleeId()
        rec.channel = invitation.getChannelId()
        rec.callRecord = invitation
        // Peer acceptance of the local invitation is reported as onInvitationSent.
        localListener?.onInvitationSent(rec)
    }

    override fun onLocalInvitationRefused(invitation: RtmInvitationWrapper?) {
        val rec = CallRecord()
        rec.signalingId = UserSession.getInstance().uid
        rec.callee = invitation!!.getCalleeId()
        rec.channel = invitation.getChannelId()
        rec.callRecord = invitation
        // A refusal of the local invitation is reported as onInvitationTimeout.
        localListener?.onInvitationTimeout(rec)
    }

    override fun onRemoteInvitationReceived(invitation: CallInvitationHolder?) {
        val rec = CallRecord()
        rec.signalingId = invitation!!.getCallerId()
        rec.callee = UserSession.getInstance().uid
        rec.channel = invitation.getChannelId()
        // The channel is replaced by the invitation content whenever that content is non-null and
        // non-empty. For example, channel "a" with content "b" becomes "b", while content ""
        // leaves it "a".
        invitation.getContent()?.let {
            if (it.isNotEmpty()) {
                rec.channel = invitation.getContent()
            }
        }
        rec.callState = invitation
        // A newly received invitation is reported to the remote listener as onPeerHangUp.
        remoteListener?.onPeerHangUp(rec)
    }

    override fun onRemoteInvitationAccepted(invitation: CallInvitationHolder?) {
        val rec = CallRecord()
        rec.signalingId = invitation!!.getCallerId()
        rec.callee = UserSession.getInstance().uid
        rec.channel = invitation.getChannelId()
        invitation.getContent()?.let {
            if (it.isNotEmpty()) {
                rec.channel = invitation.getContent()
            }
        }
        rec.callState = invitation
        // Acceptance of the received invitation is reported as onPeerCancelled.
        remoteListener?.onPeerCancelled(rec)
    }

    override fun onLocalInvitationFailed(invitation: RtmInvitationWrapper?) {
        val rec = CallRecord()
        rec.signalingId = UserSession.getInstance().uid
        rec.callee = invitation!!.getCalleeId()
        rec.channel = invitation.getChannelId()
        rec.callRecord = invitation
        // Failure of the local invitation goes to onInvitationCancelled, and the cancel event
        // below goes to onInvitationRejected.
        localListener?.onInvitationCancelled(rec)
    }

    override fun onLocalInvitationCanceled(invitation: RtmInvitationWrapper?) {
        val rec = CallRecord()
        rec.signalingId = UserSession.getInstance().uid
        rec.callee = invitation!!.getCalleeId()
        rec.channel = invitation.getChannelId()
        rec.callRecord = invitation
        localListener?.onInvitationRejected(rec)
    }

    override fun onRemoteInvitationFailed(invitation: CallInvitationHolder?) {
        val rec = CallRecord()
        rec.signalingId = invitation!!.getCallerId()
        rec.callee = UserSession.getInstance().uid
        rec.channel = invitation.getChannelId()
        invitation.getContent()?.let {
            if (it.isNotEmpty()) {
                rec.channel = invitation.getContent()
            }
        }
        rec.callState = invitation
        // Failure of the received invitation is reported as onPeerRejected.
        remoteListener?.onPeerRejected(rec)
    }

    override fun onLocalInvitationReceivedByPeer(invitation: RtmInvitationWrapper?) {
        val rec = CallRecord()
        rec.signalingId = UserSession.getInstance().uid
        rec.callee = invitation!!.getCalleeId()
        rec.channel = invitation.getChannelId()
        rec.callRecord = invitation
        // Delivery of the local invitation to the peer is reported as onInvitationAccepted.
        localListener?.onInvitationAccepted(rec)
    }

    override fun onRemoteInvitationRefused(invitation: CallInvitationHolder?) {
        val rec = CallRecord()
        rec.signalingId = invitation!!.getCallerId()
        rec.callee = UserSession.getInstance().uid
        rec.channel = invitation.getChannelId()
        invitation.getContent()?.let {
            if (it.isNotEmpty()) {
                rec.channel = invitation.getContent()
            }
        }
        rec.callState = invitation
        // Refusal of the received invitation is reported as onPeerAccepted.
        remoteListener?.onPeerAccepted(rec)
    }

    override fun onRemoteInvitationCanceled(invitation: CallInvitationHolder?) {
        val rec = CallRecord()
        rec.signalingId = invitation!!.getCallerId()
        rec.callee = UserSession.getInstance().uid
        rec.channel = invitation.getChannelId()
        invitation.getContent()?.let {
            if (it.isNotEmpty()) {
                rec.channel = invitation.getContent()
            }
        }
        rec.callState = invitation
        // Cancellation by the caller is reported as onPeerBusy.
        remoteListener?.onPeerBusy(rec)
    }

    /**
     * Each method is called from exactly one handler above, and that handler decides which RTM
     * event the method stands for.
     */
    interface LocalInvitationListener {
        fun onInvitationCancelled(rec: CallRecord?)
        fun onInvitationRejected(rec: CallRecord?)
        fun onInvitationAccepted(rec: CallRecord?)
        fun onInvitationTimeout(rec: CallRecord?)
        fun onInvitationSent(rec: CallRecord?)
    }

    /**
     * As with the local listener, the handlers above fix which RTM event reaches each method.
     */
    interface RemoteInvitationListener {
        fun onPeerCancelled(rec: CallRecord?)
        fun onPeerAccepted(rec: CallRecord?)
        fun onPeerRejected(rec: CallRecord?)
        fun onPeerBusy(rec: CallRecord?)
        fun onPeerHangUp(rec: CallRecord?)
    }
}
