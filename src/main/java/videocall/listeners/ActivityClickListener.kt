/*
 * Routes a click by type: TYPE_CALLING_CALL_IN_REPORT hides the holder's keyboard and opens the
 * pre-report dialog, passing 3 and the opposite party's id as a string. Any other type forwards a
 * like click to VideoFinishActivity.
 */
package videocall.listeners

import android.view.View
import com.cb.router.provider.AccountServiceProvider
import com.cb.videocall.CommonCallManager
import com.cb.videocall.activity.CallActivity.CallingHolder
import com.cb.videocall.activity.VideoFinishActivity

/**
 * targetObj must match type. A mismatched pair fails its cast with ClassCastException at click
 * time, not at construction.
 */
class ActivityClickListener(private val targetObj: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            TYPE_CALLING_CALL_IN_REPORT -> {
                val holder = targetObj as CallingHolder
                holder.hideKeyboard()
                val userId = CommonCallManager.instance.oppositeId
                AccountServiceProvider.showPreReportDia(v.context, 3, userId.toString())
            }
            else ->
                VideoFinishActivity.onLikeClicked(targetObj as VideoFinishActivity, v)
        }
    }

    companion object {
        const val TYPE_CALLING_CALL_IN_REPORT = 0
        const val TYPE_VIDEO_FINISH_LIKE = 1
    }
}
