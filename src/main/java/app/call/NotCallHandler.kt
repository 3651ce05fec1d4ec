/*
 * Call handler that shows the not_call string through ToastUtil. shouldHandle declines a record
 * whose caller and callee match the manager's, with source strategy_call and state 1. In every
 * other case it defers to isCallInProgress.
 */
package app.call

import activity.ToastUtil
import calldata.CallRecord
import com.cb.call.CallManager
import com.cb.call.R

class NotCallHandler : CallHandler {
    override fun showNotice() {
        ToastUtil.getInstance().show(R.string.not_call)
    }

    override fun shouldHandle(callRecord: CallRecord?, manager: CallManager): Boolean {
        val remoteUid = callRecord?.caller
        val remoteUid2 = callRecord?.callee
        val source = callRecord?.source
        val callState = manager.callState
        val managerCaller = manager.caller
        val managerCallee = manager.callee
        return if (!remoteUid.isNullOrEmpty() && !remoteUid2.isNullOrEmpty() &&
            !managerCaller.isNullOrEmpty() && !managerCallee.isNullOrEmpty() &&
            remoteUid == managerCaller && remoteUid2 == managerCallee &&
            "strategy_call" == source && callState == 1
        ) {
            false
        } else {
            // For example, a matching pair with source strategy_call but state 2 lands here. The
            // result then follows whether the manager reports a call in progress, and the same
            // holds for a null record.
            manager.isCallInProgress()
        }
    }
}
