/*
 * Handles two buttons by type. TYPE_MIC_MIN posts a CallNotificationRunnable to the UI thread. Any
 * other type, including TYPE_MIC_MAX, toggles local audio through the flMike view; with no binding
 * or flMike nothing happens.
 */
package videocall.listeners

import android.util.Log
import android.view.View
import app.base.task.CallNotificationRunnable
import com.cb.rtc.RtcManager
import com.cb.videocall.activity.CallActivity.CallingHolder

class MicMuteClickListener : View.OnClickListener {
    private val holder: CallingHolder
    private var type = 0

    constructor(holder: CallingHolder, type: Int) {
        this.holder = holder
        this.type = type
    }

    override fun onClick(v: View) {
        when (type) {
            TYPE_MIC_MIN -> {
                holder.activity.runOnUiThread(
                    CallNotificationRunnable(
                        5,
                        holder,
                        holder.activity
                    )
                )
            }
            else -> holder.binding?.flMike?.apply {
                // Activated means audio is live: clicking an activated view mutes the local stream
                // and deactivates it, and clicking an inactive view unmutes and reactivates it.
                // The flag flips even when RtcManager is not initialized.
                val isMute = this.isActivated
                val rtcManager = RtcManager.getInstance()
                if (rtcManager.initialized) {
                    rtcManager.engine?.muteLocalAudioStream(isMute)
                } else {
                    Log.e("[ RtcManager ]", "RtcManager not init")
                }
                this.isActivated = !isMute
            }
        }
    }

    companion object {
        const val TYPE_MIC_MIN = 0
        const val TYPE_MIC_MAX = 1
    }
}
