/*
 * Handles the reply to the periodic call-state query that HeartbeatConsumer sends. An error or a
 * reply without data goes to CallManager.checkHeartbeatError for this channel. A reply with data
 * resets that channel's count in heartCheckErrorMap to 0. It ends the call when the manager is in
 * state 2 on the same channel but the server reports a state other than 2.
 */
package app.call.callback

import com.cb.call.CallManager
import com.cb.http.BaseResponse
import com.net.httpworker.entity.CallState
import net.ResponseObserver

/**
 * 心跳检查：查询通话状态
 *
 * @property callManager
 * @property channel 频道号
 */
class CallStateCallback(val callManager: CallManager, val channel: String)
    : ResponseObserver<CallState>(null) {

    override fun handleError(e: Throwable?) {
        // 读取错误信息，但不使用
        e?.hashCode()
        e?.message
        CallManager.checkHeartbeatError(callManager, channel)
    }

    override fun handleResponse(baseData: BaseResponse<CallState>?) {
        if (baseData?.data == null) {
            // 读取错误信息，但不使用
            baseData?.errorCode
            baseData?.errorMsg
            CallManager.checkHeartbeatError(callManager, channel)
        } else {
            callManager.heartCheckErrorMap.value?.put(baseData.data?.channel, 0)
            val equals = baseData.data?.channel.equals(callManager.channel, false)
            if (callManager.callState == 2 && equals && baseData.data?.state != 2) {// state不为2时通话已结束
                callManager.finishCall("心跳检查,通话已经结束", true)
            }
        }
    }
}
