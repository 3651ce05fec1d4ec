package tasks

import chat.ChatMessage
import com.cb.rtm.im.MessageObserver
import com.cb.rtm.im.service.impl.MsgServiceObserverImpl
import com.library.common.handler.ThreadPool

/**
 * Hands a send's outcome to MessageObserver's status listeners and, on the main thread, to the
 * MsgServiceObserver's send-status listeners.
 */
class StatusTask(private val result: Int, private val status: String?, private val message: ChatMessage) : Runnable {
    override fun run() {
        MessageObserver.statusListeners.forEach { it.onStatus(result, status, message) }
        ThreadPool.runOnMainThread { MsgServiceObserverImpl.notifySendStatus(result, status, message) }
    }
}
