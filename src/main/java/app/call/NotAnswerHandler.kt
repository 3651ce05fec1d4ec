/*
 * Call handler that shows the not_answer string through ToastUtil. shouldHandle declines only when
 * the record's caller and callee match the manager's and the call state is 1.
 */
package app.call

import activity.ToastUtil
import calldata.CallRecord
import com.cb.call.CallManager
import com.cb.call.R

class NotAnswerHandler : CallHandler {
    override fun showNotice() {
        ToastUtil.getInstance().show(R.string.not_answer)
    }

    override fun shouldHandle(callRecord: CallRecord?, manager: CallManager): Boolean {
        val remoteUid = callRecord?.caller
        val remoteUid2 = callRecord?.callee
        val callState = manager.callState
        val managerCaller = manager.caller
        val managerCallee = manager.callee
        val matches = !remoteUid.isNullOrEmpty() && !remoteUid2.isNullOrEmpty() &&
            !managerCaller.isNullOrEmpty() && !managerCallee.isNullOrEmpty() &&
            remoteUid == managerCaller && remoteUid2 == managerCallee
        // For example, a record a→b with the manager on a→b and state 1 gives false. Any other
        // state, a null record or an empty id gives true.
        return !matches || callState != 1
    }
}
