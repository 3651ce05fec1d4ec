package rtm

import com.cb.rtm.RtmManager
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/**
 * Result of RtmClient.sendMessageToPeer handed to [onResult] as an error code, 0 on success.
 */
class PeerMessageCallback(private val onResult: (Int) -> Unit, private val manager: RtmManager) : ResultCallback<Void> {

    override fun onSuccess(responseInfo: Void?) {
        onResult(0)
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        RtmManager.logError("sendMessageToPeer failed: $errorInfo, loggedIn=${manager.loggedIn}")
        onResult(errorInfo?.errorCode ?: -1)
    }
}
