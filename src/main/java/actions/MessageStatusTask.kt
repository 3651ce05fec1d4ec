/*
 * Runs one of three deferred actions chosen by actionId, casting its three untyped constructor
 * values to the types each action needs. Id 0 shows a translation result in a TranslateDialog
 * binding, and id 1 forwards a message status update. Any other id updates user info and notifies
 * a callback. A value of the wrong type throws ClassCastException on the thread that runs the
 * task.
 */
package actions

import android.util.Log
import chat.ChatMessage
import e4.UserInfo
import com.cb.chat.databinding.DialogTranslateBinding
import com.cb.chat.dialog.TranslateDialog
import com.cb.im.presenter.ChattingPresenter
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.service.impl.UserServiceImpl
import com.facebook.appevents.l_2
import com.library.common.ext.applyViewState
import c4.UserInfoCallback

class MessageStatusTask(
    private val target: Any,
    private val arg: Any,
    private val extra: Any,
    private val actionId: Int
) : Runnable {

  override fun run() {
    when (actionId) {
      0 -> {
        val dialog = target as TranslateDialog
        val binding = arg as DialogTranslateBinding
        val str = extra as String
        // This call is skipped when the dialog has no context; the result text and the log line
        // still follow.
        dialog.getContext()?.let { ctx ->
          l_2.q(ctx, binding.etTranslateText)
        }
        binding.ivTranslateSend.applyViewState()
        binding.tvTranslateResult.text = str
        Log.d("TAG", "translateOnSuccess: $str")
      }
      1 -> ChattingPresenter.invokeUpdateMessageStatus(
        target as ChatMessage,
        arg as Status,
        extra as ChattingPresenter
      )
      else -> UserServiceImpl.updateUserAndNotify(
        target as UserServiceImpl,
        arg as UserInfo,
        extra as UserInfoCallback
      )
    }
  }
}
