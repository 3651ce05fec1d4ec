/*
 * Builds, on each call, an ongoing notification titled with the call-ongoing text on the
 * call_service channel, and registers that channel first on Android O and later.
 */
package notification

import activity.AppContextHolder
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.cb.videocall.R

/**
 * The notification a foreground service of the call (SuspendCallService) runs under, on a quiet
 * channel of its own.
 */
object ForegroundNotification {
    private const val CHANNEL_ID = "call_service"

    @JvmStatic
    fun create(): Notification {
        val context = AppContextHolder.context
        // Channels exist only from API 26, and registering the same id again only updates the
        // existing channel's name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // IMPORTANCE_LOW shows the notification without sound.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.str_video_call), NotificationManager.IMPORTANCE_LOW))
        }
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_call_mini)
            .setContentTitle(context.getString(R.string.call_ongoing))
            .setOngoing(true)
            .build()
    }
}
