/*
 * Handles the call screen's camera toggle and hang-up buttons; the constructor used fixes the
 * mode. The camera mode flips the view's selected state, mutes or unmutes local video through
 * RtcManager, removes or sets up the local preview, and tells the other party while a call is in
 * progress. The hang-up mode only opens a confirmation dialog whose confirm button is handled by
 * HangUpConfirmListener.
 */
package videocall.listeners

import android.os.Bundle
import android.util.Log
import android.view.View
import com.cb.basics.AppAlertDialog
import com.cb.rtc.RtcManager
import com.cb.videocall.CommonCallManager
import com.cb.videocall.R
import com.cb.videocall.activity.CallActivity
import com.cb.videocall.activity.CallActivity.CallingHolder

class CallControlClickListener : View.OnClickListener {
    private var type = 0
    private val holder: CallingHolder
    private val activity: CallActivity

    /**
     * 视频通话底部控制条-挂断按钮（带挂断确定）
     */
    constructor(activity: CallActivity, holder: CallingHolder) {
        // The order (activity, holder) selects hang-up, and the overload taking (holder, activity)
        // selects camera. Swapping the arguments silently changes the button's behaviour.
        type = CONTROL_TYPE_HANG_UP
        this.holder = holder
        this.activity = activity
    }

    /**
     * 视频通话-相机开关
     */
    constructor(holder: CallingHolder, activity: CallActivity) {
        type = CONTROL_TYPE_CAMERA
        this.holder = holder
        this.activity = activity
    }

    override fun onClick(v: View) {
        when (type) {
            CONTROL_TYPE_CAMERA -> {
                val str: String
                val friendId = CommonCallManager.instance.oppositeId
                // Selected means camera off, so the first click on an unselected view turns the
                // camera off.
                v.isSelected = !v.isSelected
                if (v.isSelected) {
                    str = activity.getString(R.string.user_close_camera)
                    val rtcManager = RtcManager.getInstance()
                    if (rtcManager.initialized) {
                        rtcManager.engine?.muteLocalVideoStream(true)
                    } else {
                        Log.e("[ RtcManager ]", "RtcManager not init")
                    }
                    // Returning here also skips the message to the other party, so without a
                    // binding the camera is muted silently.
                    if (holder.binding == null || holder.binding!!.localViewLayout == null) {
                        return
                    }
                    // Removes the view at index 2 only when at least three children exist. A
                    // layout with two or fewer children is left unchanged.
                    if (holder.binding!!.localViewLayout.childCount > 2) {
                        holder.binding!!.localViewLayout.removeViewAt(2)
                    }
                } else {
                    str = activity.getString(R.string.user_open_camera)
                    val callManager = CommonCallManager.instance
                    val rtcManager = RtcManager.getInstance()
                    if (rtcManager.initialized) {
                        rtcManager.engine?.muteLocalVideoStream(false)
                    } else {
                        Log.e("[ RtcManager ]", "RtcManager not init")
                    }
                    // The local id is the caller's when this side placed the call, otherwise the
                    // callee's. The !! and toInt() throw if it is null or not numeric.
                    val userId =
                        if (callManager.isCaller()) callManager.caller else callManager.callee
                    val surfaceView = callManager.callView
                    surfaceView?.setupLocalView(userId!!.toInt())
                }
                val tip = str
                if (CommonCallManager.instance.isCallInProgress()) {
                    //自己打开/关闭摄像头时，提示对方
                    activity.presenter?.sendToastMessageText(tip, friendId)
                }
            }

            CONTROL_TYPE_HANG_UP -> {
                //挂断
                if (activity.isEnable) {
                    val context = v.context
                    holder.hideKeyboard()
                    val hangUp = context.getString(R.string.hang_up)
                    val hangUpTip = context.getString(R.string.hang_up_tip)
                    val hangUpListener = HangUpConfirmListener(
                        holder.activity,
                        HangUpConfirmListener.BTN_CINFIRM_HANG_UP
                    )
                    val dialog = AppAlertDialog()
                    dialog.setOnButtonClickListener(hangUpListener)
                    val params = Bundle()
                    params.putString("message", hangUpTip)
                    params.putString("cancelText", "")
                    params.putString("confirmText", hangUp)
                    dialog.showDialog(context, params)
                }
            }
        }
    }

    companion object {
        const val CONTROL_TYPE_CAMERA = 1 //摄像头切换按钮
        const val CONTROL_TYPE_HANG_UP = 0 //挂断按钮（带挂断确定）
    }
}
