/*
 * Callback that, when fired, finishes the call with an FCM no-call reason, passing false.
 */
package app.call.callback

import com.cb.call.CallManager
import com.cb.videocall.CommonCallManager
import io.reactivex.functions.Consumer

class NoCallReceivedConsumer(manager: CallManager) : Consumer<Any> {
    val callManager: CallManager = manager

    override fun accept(t: Any?) {
        callManager.finishCall("Fcm,没有收到通话", false)
    }
}
