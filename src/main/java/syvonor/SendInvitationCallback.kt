/*
 * Result callback for sending an invitation. It logs the outcome and the listener at info level
 * under a fixed tag. Then it forwards success, or failure with the error description, to the
 * listener when one is present.
 */
package syvonor

import android.util.Log
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class SendInvitationCallback(val listener: CallResultListener?) : ResultCallback<Void> {
    companion object{
        const val TAG = "SyvoNorSignalManager"
    }
    override fun onFailure(info: ErrorInfo?) {
        Log.i(TAG, "sendLocalInvitation:onFailure:" + info?.errorCode + "," + info?.errorDescription)
        // On a null listener, toString gives the text "null" rather than throwing.
        Log.i(
            TAG, "sendLocalInvitation:resultCallback:" + listener.toString()
        )
        listener?.onFailed(info?.errorDescription)
    }

    override fun onSuccess(aVoid: Void?) {
        Log.i(TAG, "sendLocalInvitation:onSuccess")
        Log.i(
            TAG, "sendLocalInvitation:resultCallback:" + listener.toString()
        )
        listener?.onSucceeded()
    }
}
