/*
 * Per-tick timer callback that stores the tick count as the call duration and refreshes the
 * on-screen duration with the free-call settings. On every tenth tick, if heartbeat checks are on
 * and the call state is 2, it queries the channel's state with a CallStateCallback.
 */
package app.call.callback

import com.cb.call.CallManager
import io.reactivex.functions.Consumer

class HeartbeatConsumer(val callManager: CallManager, val checkHeartbeat: Boolean) : Consumer<Any> {
    override fun accept(t: Any) {
        with(callManager) {
            t as Long?
            this.callInfo?.duration = t
            callView?.updateCallDuration(t!!,
                callInfo?.freeCall!!,
                callInfo?.freeCallSecond!!)
            // 每计时10次检查一次心跳
            if ((t == null || t != 0L) && t!! % 10 == 0L && checkHeartbeat && callState == 2) {
                val mChannel = channel
                if (mChannel.isNullOrEmpty()) {
                    finishCall("心跳检查,channel为空", true)
                    return@with
                }
                val callModel = callModel
                val callStateCallback = CallStateCallback(this, mChannel)
                callModel.subscribeWithCallback(callModel.callService.getCallState(mChannel),
                    callModel.lifecycle,
                    callStateCallback)
            }
        }
    }
}
