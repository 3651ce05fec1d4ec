package advert

import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import activity.AppContextHolder
import app.pay.JsBridge
import com.cb.advert.AdvertInitializer
import com.cb.mineui.activity.ProfileActivity
import com.cb.videocall.CallNotificationUtils
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One Runnable covers several unrelated jobs, chosen by type. obj must match the cast in that
 * branch, or run throws ClassCastException. Any type below 0 or above 5 goes to the
 * FirebaseMessaging branch.
 */
class PreAutoAdTask(val obj: Any?, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> AdvertInitializer.runPreAutoAdTask(obj as AtomicBoolean?)
            1 -> ProfileActivity.runPostedTask(obj as ProfileActivity)
            2 -> {
                val bridge = obj as JsBridge
                val activity = bridge.activityRef.get()
                activity?.finish()
            }

            3 -> {
                val callNotifyId = obj as String?
                CallNotificationUtils.getInstance()
                try {
                    // The id is cancelled only when it is non-empty and all digits, so "1024"
                    // cancels 1024. A digit string too long for Int fails in toInt and is caught
                    // below.
                    if (!callNotifyId.isNullOrEmpty() && TextUtils.isDigitsOnly(callNotifyId)) {
                        NotificationManagerCompat.from(AppContextHolder.context)
                            .cancel(callNotifyId.toInt())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            4 -> DefaultAnalyticsCollector.e(obj as DefaultAnalyticsCollector)
            5 -> SsMediaSource.a(obj as SsMediaSource)
            else -> FirebaseMessaging.h(obj as FirebaseMessaging)
        }
    }
}
