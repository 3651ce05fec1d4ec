/*
 * Routes the result of one pending call-signaling operation to the matching reaction on the call
 * manager. Callers set state to the operation's code before starting it, and onSucceeded and
 * onFailed read state to pick a branch. Both callbacks cast this to CallManager, so only a
 * CallManager subclass can receive them without a ClassCastException.
 */
package app.call.session

import android.util.Log
import com.cb.call.CallManager
import com.cb.call.R
import syvonor.CallResultListener

open class CallStateHandler : CallResultListener {

    // Pending signaling operation: 5137 send, 5154 cancel, 5171 accept, 5188 refuse
    var state: Int = 5120

    final override fun onSucceeded() {
        val manager = this as CallManager
        // Only send and accept have success branches, and a send success opens the call page
        // before notifying the manager; cancel and refuse successes do nothing.
        when (state) {
            5137 -> {
                Log.i("[ CallManager ]", "sendLocalInvitation success")
                manager.openCallPage()
                manager.onLocalInvitationSent()
            }
            5171 -> {
                Log.i("[ CallManager ]", "acceptRemoteInvitation success")
            }
        }
    }

    final override fun onFailed(error: String?) {
        val manager = this as CallManager
        // After a toast built from the error, a failed send ends the call through finishCall with
        // false. The other three failures leave the call up and re-enable the call buttons.
        when (state) {
            5137 -> {
                CallManager.showToast(manager.stringProvider.getString(R.string.call_failure_reason, error))
                Log.i("[ CallManager ]", "sendLocalInvitation onFailure:$error")
                manager.finishCall("发送邀请信令失败", false)
            }
            5171 -> {
                CallManager.showToast(manager.stringProvider.getString(R.string.answer_failure_reason, error))
                Log.i("[ CallManager ]", "acceptRemoteInvitation onFailure:$error")
                manager.callView?.aboutCallBtn(true)
            }
            5188 -> {
                CallManager.showToast(manager.stringProvider.getString(R.string.refuse_call_failure_reason, error))
                Log.i("[ CallManager ]", "refusedRemoteInvitation onFailure:$error")
                manager.callView?.aboutCallBtn(true)
            }
            5154 -> {
                CallManager.showToast(manager.stringProvider.getString(R.string.cancel_call_failure_reason, error))
                Log.i("[ CallManager ]", "cancelLocalInvitation onFailure:$error")
                manager.callView?.aboutCallBtn(true)
            }
        }
    }
}
