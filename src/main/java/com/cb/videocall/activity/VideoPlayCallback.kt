/*
 * Handles the call video player's events: once the video is prepared it schedules VideoPrepareTask
 * after 500 ms, a playback error replays or ends the call depending on a counter kept in the
 * player's tag, and reaching the end of the video ends the call.
 */
package com.cb.videocall.activity

import android.util.Log
import com.cb.videocall.CommonCallManager
import com.ui.view.video.EmptyControlVideo
import app.base.task.VideoPrepareTask

class VideoPlayCallback(val holder: CallActivity.CallingHolder, val activity: CallActivity) : EmptyControlVideo.PlayerListener {
    override fun onPrepared(video: EmptyControlVideo) {
        Log.i("CallManager","onPrepared")
        // VideoPrepareTask is given the argument 3, the holder and the activity.
        holder.binding?.videoPlayer?.postDelayed(VideoPrepareTask(3,holder,activity),500)
    }

    override fun onPlayError(video: EmptyControlVideo) {
        Log.i("CallManager","onPlayError")
        // The player's tag serves as the retry counter; a missing or non-Int tag ends the call at
        // once. If it starts at 0, three errors move it to 1, 2 and 3 with a replay each, and the
        // fourth ends the call.
        val position: Any? = holder.binding?.videoPlayer?.tag
        if(position!=null && position is Int){
            // Positions above 2 end the call on error; positions up to 2 increase the tag by one
            // and replay.
            if(position>2){
                CommonCallManager.instance.finishCall("假视频播放失败", true)
            }else{
                holder.binding?.videoPlayer?.tag=position+1
                holder.binding?.videoPlayer?.startPlayLogic()
            }
        }else{
            CommonCallManager.instance.finishCall("假视频播放失败 position null", true)
        }
    }
    override fun onAutoComplete(video: EmptyControlVideo) {
        Log.i("CallManager","onAutoComplete")
        CommonCallManager.instance.finishCall("自动挂断，因为视频播放完了",true)
    }
}
