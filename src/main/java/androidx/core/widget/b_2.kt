package androidx.core.widget

import android.view.View
import android.view.ViewGroup
import chat.ChatMessage
import com.cb.rtm.im.service.impl.MsgServiceObserverImpl
import com.library.common.handler.ThreadPool

/**
 * The IM's small posted jobs, chosen by kind: 4 hands a stored or updated message, on the main
 * thread, to the receive observers (the open chat shows it); 2 takes a hidden in-app banner off its
 * parent view.
 */
class b_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                ThreadPool.runOnMainThread { MsgServiceObserverImpl.notifyReceiveMessage(target as ChatMessage) }
            }
            2 -> ((target as View).parent as? ViewGroup)?.removeView(target)
        }
    }
}
