/*
 * Holds one call's state on top of the base call info: signalling and token values, media and
 * monitor flags, invitation objects and timing. copy pulls the base fields from another
 * CallBaseInfo. equals treats two records as the same call when class, channel, signalingId and
 * callee all match.
 */
package app.call2

import com.net.httpworker.entity.CallBaseInfo
import com.net.httpworker.entity.anchor.AnchorData
import syvonor.CallInvitationHolder
import syvonor.RtmInvitationWrapper

class CallRecord: CallBaseInfo() {
    var signalingId: String? = null
    val users: ArrayList<Any?> = ArrayList()
    var tokenValue: String? = null
    var isMonitor = true
    var isVideoOrAudio: Boolean = false
    var callRecord: RtmInvitationWrapper? = null
    var callState: CallInvitationHolder? = null
    var caller: Map<String, AnchorData>? = null
    var startTime: Long = 0
    // False while the peer is not a live RTC user (a recorded-video call, or nobody joined yet).
    var enabled: Boolean = true
    // True until the peer picks up.
    var isWaiting: Boolean = true
    // Seconds the call has been connected.
    var duration: Long = 0
    /**
     * A null argument clears agoraId, channel, callee and token to null, resets freeCall to false
     * and sets freeCallSecond to 0.
     */
    fun copy(callBaseInfo: CallBaseInfo?) {
        agoraId = callBaseInfo?.agoraId
        channel = callBaseInfo?.channel
        callee = callBaseInfo?.callee
        token = callBaseInfo?.token
        freeCall = callBaseInfo?.freeCall ?: false
        freeCallSecond = callBaseInfo?.freeCallSecond ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares the exact runtime class, so an instance of a CallRecord subclass is never equal
        // to a CallRecord.
        if (other?.javaClass != CallRecord::class.java) {
            return false
        }
        val callRecord = other as CallRecord
        if (channel != callRecord.channel) {
            return false
        }
        if (signalingId != callRecord.signalingId) {
            return false
        }
        return callee == callRecord.callee
    }
}
