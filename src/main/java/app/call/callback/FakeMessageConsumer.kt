/*
 * Callback that hands one prepared fake chat message to the call view when it fires; nothing is
 * shown if no call view is set.
 */
package app.call.callback

import com.cb.call.CallManager
import com.cb.videocall.CommonCallManager
import chat.ChatMessage
import io.reactivex.functions.Consumer

/**
 * 把假消息交给通话界面显示
 *
 * @property callManager
 * @property fakeMessage
 */
class FakeMessageConsumer(manager: CommonCallManager, val fakeMessage: ChatMessage) : Consumer<Any> {
    val callManager: CallManager = manager

    override fun accept(t: Any?) {
        callManager.callView?.receiveFakeMessage(fakeMessage)
    }
}
