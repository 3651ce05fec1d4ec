/*
 * Creates the high-importance "call" notification channel with a custom sound taken from the app's
 * raw resources. The synchronized lazy instance ensures this runs at most once per process. The
 * channel is registered only on Android O and later, where channels exist; older versions get no
 * channel.
 */
package com.cb.videocall

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import activity.AppContextHolder

class CallNotificationUtils {

    val tag = "[ NotificationUtils ]"
    /**
     * Builds an android.resource URI from the package name and the raw resource id, so the channel
     * plays the bundled sound file.
     */
    val soundUri: Uri by lazy {
        Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    AppContextHolder.context.packageName + "/" + R.raw.call_notification_sound)
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = AppContextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Create the NotificationChannel
            notificationManager.createNotificationChannels(mutableListOf(
                    NotificationChannel("call",
                        "Call",
                        NotificationManager.IMPORTANCE_HIGH).apply {
                        setSound(soundUri, AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build())
                    }))
        }
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CallNotificationUtils() }
    }
}
