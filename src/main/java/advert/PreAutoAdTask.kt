/*
 * Runs deferred jobs: 0 hands the AtomicBoolean to AdvertInitializer.runPreAutoAdTask, 1 runs
 * ProfileActivity's posted task, 2 finishes the activity held by a JsBridge, and 3 cancels a call
 * notification by its numeric id.
 */
package advert

import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import activity.AppContextHolder
import app.pay.JsBridge
import com.cb.advert.AdvertInitializer
import com.cb.mineui.activity.ProfileActivity
import com.cb.videocall.CallNotificationUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One Runnable covers several unrelated jobs, chosen by type. obj must match the cast in that
 * branch, or run throws ClassCastException. Other types do nothing.
 */
class PreAutoAdTask(val obj: Any?, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> AdvertInitializer.runPreAutoAdTask(obj as AtomicBoolean?)
            1 -> ProfileActivity.runPostedTask(obj as ProfileActivity)
            2 -> {
                val bridge = obj as JsBridge
                // get() may give null, and then nothing is finished.
                val activity = bridge.activityRef.get()
                activity?.finish()
            }

            3 -> {
                val callNotifyId = obj as String?
                CallNotificationUtils.instance
                try {
                    // Only a non-empty, all-digit id is cancelled, so "1024" cancels notification
                    // 1024 while "" or "12a" does nothing. A digit string too long for an Int
                    // throws NumberFormatException, which is caught and printed.
                    if (!callNotifyId.isNullOrEmpty() && TextUtils.isDigitsOnly(callNotifyId)) {
                        NotificationManagerCompat.from(AppContextHolder.context)
                            .cancel(callNotifyId.toInt())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}
