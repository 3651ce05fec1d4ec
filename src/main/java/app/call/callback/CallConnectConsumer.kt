/*
 * Timer callback that connects an outgoing call and plays the anchor's first call video, with the
 * local voice flag from call_config defaulting to false.
 */
package app.call.callback

import com.cb.call.CallManager
import com.net.httpworker.entity.anchor.AnchorData
import io.reactivex.functions.Consumer

/**
 * 满足条件时接通通话并播放假视频
 *
 * @property anchorData 主播信息
 */
class CallConnectConsumer(val callManager: CallManager, val anchorData: AnchorData?)
    : Consumer<Any> {

    override fun accept(t: Any?) {
        with(callManager) {
            t as Long?
            val voiceState: Boolean = anchorData?.anchor?.sub_item == 2
            val fakeVideo: String? = anchorData?.anchor?.call_videos?.getOrNull(0)?.video
            val showLocalVoice: Boolean = anchorData?.call_config?.voice ?: false
            // If any check fails, it returns before changing anything; a null anchorData makes
            // voiceState false, so it returns too.
            if (!isCaller() || !voiceState || callState != 1) return
            this.callInfo?.isWaiting = false
            onAcceptedByPeer(callInfo)
            startConnectedCall(anchorData?.anchor?.id!!, channel) //启动通话
            callView?.playFakeVideo(fakeVideo, showLocalVoice)
            trackCallEvent("call_connect")
        }
    }
}
