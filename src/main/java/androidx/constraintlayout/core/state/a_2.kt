package androidx.constraintlayout.core.state

import com.cb.basics.AppAlertDialog
import com.cb.videocall.CommonCallManager
import com.cb.videocall.activity.CallActivity

/**
 * Confirm of the decline dialog of the ringing call page: the buttons lock and the incoming
 * call is refused (server, then RTM).
 */
class a_2(val activity: CallActivity) : AppAlertDialog.OnConfirmListener {
    override fun onConfirm() {
        activity.aboutCallBtn(false)
        CommonCallManager.instance.refuseCall()
    }
}
