package tasks

import chat.ChatMessage
import com.cb.chat.adapter.ChattingAdapter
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

/** A chat row's media fetch started: redraws that row on the main thread. */
@Suppress("UNUSED_PARAMETER")
fun StatusTask(position: Int, adapter: ChattingAdapter, message: ChatMessage): Runnable = Runnable {
    ThreadPool.runOnMainThread(Runnable { adapter.notifyItemChanged(position) })
}
