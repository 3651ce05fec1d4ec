/*
 * Passes video-chat download events to ThreadPool's background threads. Start posts a StatusTask,
 * and a result posts a ResultTask with the file path, which may be null. Each task carries the row
 * position, adapter and message.
 */
package com.cb.chat.adapter

import tasks.ResultTask
import tasks.StatusTask
import com.library.common.handler.ThreadPool
import chat.ChatMessage
import videochat.VideoChatAdapterBase

class ThreadPoolCallback(
    private val position: Int, private val adapter: ChattingAdapter,
    private val chatMessage: ChatMessage
) : VideoChatAdapterBase {

    override fun onResult(filePath: String?) {
        ThreadPool.runInBackground(
            ResultTask(
                adapter,filePath , position, chatMessage
            )
        )
    }

    override fun onStart() {
        ThreadPool.runInBackground(StatusTask(position, adapter, chatMessage))
    }

}
