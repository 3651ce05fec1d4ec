package ring

import com.cb.videocall.CallMiniHelper

/**
 * Replays a call state change to the mini call window: when the call ends (state 0) while the
 * call is minimised, the floating window shows the hung-up state and the mini call ends.
 */
class CallStateTask(val state: Int) : Runnable {
    override fun run() {
        CallMiniHelper.miniCallState = state
        if (state == 0 && CallMiniHelper.miniCallActive) {
            CallMiniHelper.miniCallActive = false
            CallMiniHelper.callStatusData.value = true
        }
    }
}
