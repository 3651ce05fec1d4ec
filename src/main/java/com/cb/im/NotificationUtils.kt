/*
 * Posts incoming-message notifications through one lazily built instance whose constructor
 * registers the "message" channel on Android 8.0 and later, the channel the builder later names by
 * id. showNotification titles the notification with the peer's known nickname or the app name,
 * makes a tap open the main screen with the peer's chat on top, and posts it under an id parsed
 * from the conversation id. openNotificationSettings is separate and sends the user to the system
 * page for this app's notifications.
 */
package com.cb.im

import activity.AppContextHolder
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import e4.Conversation
import util.LocaleUtils

class NotificationUtils {
    private val tag = "[ NotificationUtils ]"

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = AppContextHolder.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // On API 26 and later a channel must exist before notifications can be shown on it,
            // hence its creation in the constructor.
            notificationManager.createNotificationChannels(mutableListOf(NotificationChannel("message", "Message", 3)))
        }
    }

    /**
     * Opens the system's notification settings of this app (the banner's "turn on" action).
     */
    fun openNotificationSettings(context: Context?) {
        context ?: return
        val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise startActivity throws.
        if (context !is android.app.Activity) intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun showNotification(conversation: Conversation?){
        conversation?:return
        val context = AppContextHolder.context
        val builder =  NotificationCompat.Builder(context,"message")
        // Falls back to the app name when UserService knows no such user or the user has no
        // nickname.
        val title = IMCore.getService(UserService::class.java).getUser(conversation.peer_id)?.nickname?: LocaleUtils.getAppName()

        builder.setSmallIcon(LocaleUtils.getAppIcon())
        builder.setContentTitle(title)
        builder.setContentText(conversation.lastMessage)
        val peerId = conversation.peer_id
        val list = arrayListOf<Intent>()
        // The intents form a back stack in list order: the main screen below, the chat screen on
        // top, so leaving the chat lands on the main screen.
        list.add(Intent("com.cb.homeui.main").also {
            it.addFlags(FLAG_ACTIVITY_NEW_TASK)
        })
        list.add(Intent("com.cb.imkit.chat").also {
            it.putExtra("peerId", peerId)
            it.addFlags(FLAG_ACTIVITY_NEW_TASK)
        })
        // The request code is derived from the peer id, so each peer gets its own PendingIntent and
        // FLAG_UPDATE_CURRENT only refreshes the extras of that peer's notification.
        val intent = PendingIntent.getActivities(AppContextHolder.context, peerId.hashCode(),list.toTypedArray(),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23 and apps targeting Android 12 or later must state
            // mutability explicitly.
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        })
        builder.setContentIntent(intent)
        // Tapping the notification also removes it.
        builder.setAutoCancel(true)
        builder.priority = NotificationCompat.PRIORITY_DEFAULT
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
        val notification = builder.build()
        // Also catches failures while posting, such as a digit string too long to parse as an Int.
        try{
            conversation.conversationId.let {
                // The conversation id doubles as the notification id, so a new message in the same
                // conversation replaces its earlier notification; for example "1042" posts as id
                // 1042, while an empty or non-numeric id is only logged.
                if(!it.isNullOrEmpty() && notification!=null && TextUtils.isDigitsOnly(it)){
                    NotificationManagerCompat.from(AppContextHolder.context).notify(
                        Integer.parseInt(it),
                        notification
                    )
                }else{
                    Log.i(tag,"通知发送失败:$it")
                }
            }

        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * SYNCHRONIZED makes the channel-creating constructor run once even if first reached from
         * several threads.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            NotificationUtils()
        }
    }
}
