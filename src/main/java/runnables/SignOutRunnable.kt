package runnables

import com.cb.videocall.activity.CallActivity
import com.library.common.ext.gone as hide
import com.library.common.ext.visible as show

/**
 * Main-thread task of the call page, chosen by kind. 4: the keyboard went down, so the message
 * box closes and the bottom buttons come back.
 */
class SignOutRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val holder = target as CallActivity.CallingHolder
                holder.binding?.llMessageBox?.hide()
                holder.binding?.llBtnBottom?.show()
            }
        }
    }
}
