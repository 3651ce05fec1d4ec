package jump

import activity.ActivityStack
import activity.AppContextHolder
import android.app.Activity
import android.content.Intent
import com.cb.videocall.CommonCallManager
import com.cb.videocall.activity.CallActivity

/**
 * Opens the call page (CallActivity) for the current call, unless a page is already the call
 * view. Started from the top activity when there is one, otherwise as a new task.
 */
class CallJumpTask(val type: Int) : Runnable {
    override fun run() {
        val manager = CommonCallManager.instance
        if (manager.callView != null || !manager.isCallInProgress()) return
        val context = ActivityStack.instance.currentActivity() ?: AppContextHolder.context
        val intent = Intent(context, CallActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
