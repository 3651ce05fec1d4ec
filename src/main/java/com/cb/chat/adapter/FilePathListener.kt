/*
 * Finishes a media download for a chat message. It records the local path on the message content,
 * saves the updated message through MessageService, and asks the adapter to rebind the row at the
 * position given when the listener was created.
 */
package com.cb.chat.adapter

import download.DownloadCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.cb.rtm.im.service.MessageService
import chat.ChatMessage

class FilePathListener(
    private val position: Int, private val adapter: ChattingAdapter,
    private val chatMessage: ChatMessage
) : DownloadCallback {

    override fun onComplete(filePath: String) {
        // Only audio, video, image and blur-video content get the path. Other content types are
        // still saved and refreshed without changes.
        when (val content = chatMessage.content) {
            is AudioMessage -> content.file_path = filePath
            is VideoMessage -> content.file_path = filePath
            is ImageMessage -> content.file_path = filePath
            //模糊消息持久化本地地址
            is BlurVideoMessage -> content.file_path = filePath
        }

        IMCore.getService(MessageService::class.java)
            .updateMessage(chatMessage)

        // Rebinding lets the row read the new file_path.
        adapter.notifyItemChanged(position)
    }
}
