/*
 * Acts on a call dialog's confirm button. BTN_CINFIRM_SUSPEND shows the suspend permission dialog.
 * Any other type, including BTN_CINFIRM_HANG_UP, cancels the activity's timer, resets the call
 * buttons and ends the call through CommonCallManager with an active hang-up reason.
 */
package videocall.listeners

import com.cb.basics.AppAlertDialog
import com.cb.videocall.CommonCallManager
import com.cb.videocall.activity.CallActivity

/**
 * 底部挂断拨号确认事件监听
 */
class HangUpConfirmListener(private val activity: CallActivity, type: Int) : AppAlertDialog.OnConfirmListener {
    private val type //底部挂断拨号确认标签
            : Int

    init {
        this.type = type
    }

    override fun onConfirm() {
        when (type) {
            BTN_CINFIRM_SUSPEND -> {
                CallActivity.runShowSuspendPermissionDialog(activity)
            }
            else -> {//点击挂断按钮，提示挂断通话
                activity.cancelTimer()
                activity.aboutCallBtn(false)
                CommonCallManager.instance.finishCall("主动挂断", false)
            }
        }
    }

    companion object {
        const val BTN_CINFIRM_HANG_UP = 1 //点击挂断按钮拨号确认事件
        const val BTN_CINFIRM_SUSPEND = 0
    }
}
