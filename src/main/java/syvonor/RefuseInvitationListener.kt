/*
 * Adapts an RTM result callback for refusing an invitation to CallResultListener. It forwards
 * success, or failure with the error description, to the CallManager passed in.
 */
package syvonor

import com.cb.call.CallManager
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class RefuseInvitationListener(manager: CallManager?) : ResultCallback<Void> {
    val listener: CallResultListener? = manager

    override fun onSuccess(aVoid: Void?) {
        listener?.onSucceeded()
    }

    override fun onFailure(info: ErrorInfo?) {
        listener?.onFailed(info?.errorDescription)
    }

}
