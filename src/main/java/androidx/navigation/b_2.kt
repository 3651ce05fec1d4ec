package androidx.navigation

import android.view.View
import com.cb.chat.notification.MessageInApp
import com.cb.chat.ui.ChattingActivity
import com.cb.videocall.activity.CallActivity

/**
 * Click listener of the app, chosen by kind. 23: the mini button of the call page shrinks the
 * call to the floating window. 4: the in-app message banner opens the chat with its peer and
 * takes the banner away.
 */
class b_2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            23 -> (target as CallActivity).miniCall(false)
            4 -> (target as MessageInApp).let { banner ->
                val peerId = banner.conversation?.peer_id ?: return
                ChattingActivity.start(banner.context, peerId)
                banner.post(banner.hideTask)
            }
        }
    }
}
