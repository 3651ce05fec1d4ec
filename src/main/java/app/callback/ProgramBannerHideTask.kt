/*
 * Runs one of four posted actions, chosen by kind, on its two captured arguments. Each branch
 * casts the arguments to the types it needs, so a mismatched pairing throws ClassCastException
 * only when the task runs. A kind outside 0 to 3 does nothing.
 */
package app.callback

import android.animation.ObjectAnimator
import android.view.View
import chat.ChatMessage
import com.applovin.exoplayer2.ui.p_2
import com.cb.discover.dialog.MatchSuccessDialog
import com.cb.rtm.im.service.impl.MessageServiceImpl
import com.cb.videocall.activity.CallActivity
import com.cb.videocall.databinding.LayoutCallingBinding
import c4.MessageListCallback

// Runs one of several posted actions, picked by kind, on the two captured arguments.
class ProgramBannerHideTask(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                MatchSuccessDialog.startAvatarAnimations(arg1 as ObjectAnimator, arg2 as ObjectAnimator)
            }
            1 -> {
                val binding = arg1 as MessageListCallback
                val adapter = arg2 as MutableList<ChatMessage>
                MessageServiceImpl.notifyMessageListByMessage(binding, adapter)
            }
            2 -> {
                // The argument order is swapped here: arg2 holds the message and arg1 the
                // activity.
                CallActivity.runReceiveChannelMsg(arg2 as ChatMessage, arg1 as CallActivity)
            }
            3 -> {
                val viewBinding = arg1 as LayoutCallingBinding
                viewBinding.cslProgramLayout.animate()
                    .setDuration(300)?.alpha(0F)
                val cslProgramLayout: View? = viewBinding.cslProgramLayout
                // The delay of 400 ms lets this runnable start about 100 ms after the 300 ms fade
                // to alpha 0 has finished.
                cslProgramLayout?.postDelayed(p_2(cslProgramLayout, 3), 400)
            }
        }
    }
}
