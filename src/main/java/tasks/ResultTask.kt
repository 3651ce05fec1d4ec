package tasks

import chat.ChatMessage
import com.cb.chat.adapter.ChattingAdapter
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.cb.rtm.im.service.MessageService
import com.library.common.handler.ThreadPool

/**
 * Records the local path of a chat row's media, saves the message and redraws the row on the main
 * thread; a null path only redraws.
 */
class ResultTask(
    private val adapter: ChattingAdapter, private val filePath: String?,
    private val position: Int, private val message: ChatMessage
) : Runnable {
    override fun run() {
        if (filePath != null) {
            when (val content = message.content) {
                is AudioMessage -> content.file_path = filePath
                is VideoMessage -> content.file_path = filePath
                is ImageMessage -> content.file_path = filePath
                is BlurVideoMessage -> content.file_path = filePath
            }
            IMCore.getService(MessageService::class.java).updateMessage(message)
        }
        ThreadPool.runOnMainThread(Runnable { adapter.notifyItemChanged(position) })
    }
}
