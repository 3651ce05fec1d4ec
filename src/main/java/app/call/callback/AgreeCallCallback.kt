/*
 * Handles the server reply to the callee's request to answer an incoming call. On success it sets
 * state 5171, passes the returned data to the call info, accepts the pending remote invitation
 * through the SyvoNor manager and records an accept_call event. On failure it logs, and for error
 * code 6015 also ends the call and shows a busy toast; every path re-enables the call buttons.
 */
package app.call.callback

import android.os.Bundle
import com.cb.call.CallManager
import com.cb.call.R
import com.cb.http.BaseResponse
import com.cb.rtm.im.call.SyvoNorSignalManager
import com.cb.videocall.CommonCallManager
import com.net.httpworker.entity.CallBaseInfo
import syvonor.AcceptInvitationListener
import syvonor.CallInvitationHolder
import net.ResponseObserver

/**
 * 被呼叫者接听来电-同意请求的接口
 * @property callManager
 */
class AgreeCallCallback(bundle: Bundle?, manager: CommonCallManager) : ResponseObserver<CallBaseInfo>(bundle) {
    val callManager: CallManager = manager

    override fun handleError(e: Throwable?) {
        callManager.logD("agreeCall:onFailure,${e?.message}")
        callManager.callView?.aboutCallBtn(true) // 重新启用按钮
        CallManager.showToast(callManager.stringProvider.getString(R.string.answer_failure_reason, e?.message))
    }

    override fun handleResponse(baseData: BaseResponse<CallBaseInfo>?) {
        callManager.logD("agreeCall:success,${baseData?.errorCode},${baseData?.data}")
        // A null response counts as failure too, since isSuccess != true is also true for null.
        if (baseData?.isSuccess != true) {
            // 需要关闭键盘
            if (baseData?.errorCode == "6015") {
                callManager.finishCall("同意接口失败:${baseData?.errorCode}", false)
                CallManager.showToast(callManager.stringProvider.getString(R.string.the_other_busy))
            }
            callManager.callView?.keyboardHideAndShow(false)
        } else {
            callManager.state = 5171
            callManager.callInfo?.copy(baseData?.data)
            val rtmSignalManager = callManager.rtmSignalManager
            if (rtmSignalManager != null) {
                val mInvitation: CallInvitationHolder? = callManager.callInfo?.callState
                // prepare() runs before the invitation is accepted, and the accept step is skipped
                // when no RTM signal manager is set.
                rtmSignalManager.prepare()
                SyvoNorSignalManager.getSyvoNorManager()
                    ?.acceptRemoteInvitation(mInvitation?.invitation, AcceptInvitationListener(callManager))
            }
            callManager.trackCallEvent("accept_call")
        }
        // 需要恢复按钮
        callManager.callView?.aboutCallBtn(true)
    }
}
