/*
 * Runs one of two call-side jobs chosen by the constructor's type code. Code 0 resumes a started
 * call: it starts the call view and sets up the RTC engine under the local user's id. Any other
 * value restarts the looping ring sound held in AppConfig.
 */
package app.call.ring

import activity.AppContextHolder
import android.media.MediaPlayer
import android.util.Log
import config.AppConfig
import com.cb.rtc.RtcManager
import com.cb.videocall.CommonCallManager
import com.library.common.R

class CallResumeTask(val type: Int) : Runnable {
    override fun run() {
        when (type) {
            // Resume a call that has already been started
            0 -> {
                val callManager = CommonCallManager.instance
                Log.d(
                    "[ CallManager ]",
                    "resumeTwoStartCall: "
                )
                val callActivity = callManager.callView
                callActivity?.startCall()
                // The local id is the caller when this side placed the call, otherwise the callee;
                // a null id skips engine setup and the call_connect event.
                val uidStr =
                    if (callManager.isCaller()) callManager.caller else callManager.callee
                if (uidStr != null) {
                    val callInfo = callManager.callInfo
                    // A present but disabled callInfo resets the engine before setup and attaches
                    // no remote view; a null or enabled callInfo sets up and then attaches the
                    // other party's view.
                    if (callInfo != null && !callInfo.enabled) {
                        RtcManager.getInstance()
                            .resetEngine()
                        callManager.setupRtcEngine(uidStr.toInt())
                    } else {
                        callManager.setupRtcEngine(uidStr.toInt())
                        val childUidStr = callManager.oppositeId
                        val childUid = childUidStr?.toInt()!!
                        callManager.callView?.setupRemoteView(childUid)
                    }
                    callManager.trackCallEvent("call_connect")
                }
            }
            // Play the looping call ringtone
            else -> {
                try {
                    // Stopping first keeps an earlier player from playing on after the field is
                    // replaced.
                    AppConfig.stopRing()
                    AppConfig.callRingPlayer =
                    MediaPlayer.create(AppContextHolder.context, R.raw.call_ring)
                    // MediaPlayer.create returns null when the sound cannot load, so the !! throws
                    // here and the catch leaves the ring silent.
                    AppConfig.callRingPlayer!!.setLooping(true)
                    AppConfig.callRingPlayer!!.start()
                } catch (e: Exception) {
                    // 忽略异常
                }
            }
        }
    }
}
