/*
 * Keeps app-wide listener lists for messages, send results, conversations, status and IM events,
 * each created on first access. Result notifications run on the background thread pool.
 */
package com.cb.rtm.im

import androidx.core.widget.b_2
import chat.ChatMessage
import com.library.common.handler.ThreadPool
import tasks.StatusTask

object MessageObserver {
    val messageListeners: MutableList<MessageListener> by
        lazy { ChatRecordList<MessageListener>() }

    val sendResultListener: MutableList<SendResultListener> by
        lazy { ChatRecordList<SendResultListener>() }

    val conversationListeners: MutableList<ConversationListener> by
        lazy { ChatRecordList<ConversationListener>() }

    val statusListeners: MutableList<StatusListener> by
        lazy { ChatRecordList<StatusListener>() }

    val imEventListener: MutableList<IMEventListener> by lazy { ChatRecordList() }

    fun notifySendResult(message: ChatMessage?){
        // A null message is dropped silently, and no task is queued.
        message?:return
        ThreadPool.runInBackground(
            b_2(message, 4)
        )
    }


    /**
     * Queues a StatusTask holding the result code, its text and the chat message.
     */
    fun notifyResult(result:Int, resultMpg:String?, message: ChatMessage?){
        message?:return
        ThreadPool.runInBackground(
            StatusTask(result, resultMpg,message)
        )
    }
}
