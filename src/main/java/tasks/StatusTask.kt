package tasks

import chat.ChatMessage
import com.cb.chat.adapter.ChattingAdapter
import com.cb.rtm.im.service.impl.MsgServiceObserverImpl
import com.library.common.handler.ThreadPool

/**
 * Hands a send's outcome, on the main thread, to the MsgServiceObserver's send-status listeners.
 */
class StatusTask(private val result: Int, private val status: String?, private val message: ChatMessage) : Runnable {
    override fun run() {
        ThreadPool.runOnMainThread { MsgServiceObserverImpl.notifySendStatus(result, status, message) }
    }
}

/** A chat row's media fetch started: redraws that row on the main thread. */
@Suppress("UNUSED_PARAMETER")
fun StatusTask(position: Int, adapter: ChattingAdapter, message: ChatMessage): Runnable = Runnable {
    ThreadPool.runOnMainThread(Runnable { adapter.notifyItemChanged(position) })
}
