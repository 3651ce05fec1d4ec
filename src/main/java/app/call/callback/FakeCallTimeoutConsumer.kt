/*
 * Timeout callback for a fake call: it resets the manager as caller, then finishes the call,
 * passing false.
 */
package app.call.callback

import com.cb.call.CallManager
import io.reactivex.functions.Consumer

/**
 * 假呼叫超时，用户没有任何操作时结束通话
 * @property callManager
 */
class FakeCallTimeoutConsumer(val callManager: CallManager)  : Consumer<Any> {
    override fun accept(t: Any?) {
        val mChannel = callManager.callInfo
        callManager.resetAsCaller()
        callManager.finishCall("假呼叫，用户没有任何操作", false)
    }
}
