/*
 * Handles the server reply to the callee's request to refuse an incoming call. A failed or null
 * reply shows a toast with the error message and re-enables the call buttons. A successful reply
 * sets state 5188, refuses the pending remote invitation through the SyvoNor manager and records a
 * refuse_call event. Unlike the accept path, success leaves the buttons as they are.
 */
package app.call.callback

import com.cb.call.CallManager
import com.cb.call.R
import com.cb.http.BaseResponse
import com.cb.rtm.im.call.SyvoNorSignalManager
import com.cb.videocall.CommonCallManager
import syvonor.CallInvitationHolder
import syvonor.RefuseInvitationListener
import net.ResponseObserver

/**
 * 被呼叫者来电拒绝通话
 *
 * @property callManager
 */
class RefuseCallCallback(manager: CallManager)  : ResponseObserver<Any>(null){
    val callManager: CallManager = manager

    override fun handleError(e: Throwable?) {
        callManager.logD("refusedCall:onFailure,${e?.message}")
        CallManager.showToast(callManager.stringProvider.getString(R.string.refuse_call_failure_reason, e?.message))
        callManager.callView?.aboutCallBtn(true)
    }

    override fun handleResponse(baseData: BaseResponse<Any>?) {
        callManager.logD("refusedCall:success,${baseData?.errorCode}")
        if (baseData?.isSuccess != true) {
            CallManager.showToast(callManager.stringProvider.getString(R.string.refuse_call_failure_reason, baseData?.errorMsg))
            callManager.callView?.aboutCallBtn(true)
        } else {
            // The invitation is read before the state changes, and the refuse step is skipped when
            // no RTM signal manager is set.
            val mInvitation: CallInvitationHolder? = callManager.callInfo?.callState
            callManager.state = 5188
            val rtmSignalManager = callManager.rtmSignalManager
            if (rtmSignalManager != null) {
                rtmSignalManager.prepare()
                SyvoNorSignalManager.getSyvoNorManager()
                    ?.refuseRemoteInvitation(mInvitation?.invitation, RefuseInvitationListener(callManager))
            }
            callManager.trackCallEvent("refuse_call")
        }
    }
}
