/*
 * Runs one of three deferred actions chosen by kind, casting target and argument to the types that
 * branch expects: closing an ad callback, posting a high-priority notification for the current
 * call, or opening the in-call message box. A wrong cast throws ClassCastException out of run, and
 * a kind other than 3, 4 or 5 does nothing. For kind 4, target is the notification id string and
 * argument is the call manager whose isCaller picks the text.
 */
package app.base.task

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.cb.videocall.CallNotificationUtils
import com.cb.videocall.CommonCallManager
import com.cb.videocall.R
import com.cb.videocall.activity.CallActivity
import com.library.common.ext.gone as hide
import com.library.common.ext.visible as show
import util.LocaleUtils
import ad.callbacks.AdCallback
import advert.AdEvent
import activity.AppContextHolder

class CallNotificationRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
    ) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                // Kind 3 accepts a null callback and then skips onAdClose, but argument must be a
                // non-null AdEvent.
                val callback = target as AdCallback?
                val advertInfo = argument as AdEvent
                callback?.onAdClose(advertInfo)
            }
            4 -> {
                val id = target as String?
                (argument as CommonCallManager).run {
                    val notificationUtils = CallNotificationUtils.instance
                    val context: Context = AppContextHolder.context
                    // The caller gets the calling text and the callee the incoming-call text; the
                    // notification is built on the channel with id call.
                    val callContent = if (isCaller()) {
                        context.getString(R.string.calling)
                    }
                    else {
                        context.getString(R.string.receive_call)
                    }
                    // 设置样式
                    val builder = NotificationCompat.Builder(context,
                        "call").apply {
                            setSmallIcon(LocaleUtils.getAppIcon())
                            setContentTitle(LocaleUtils.getAppName())
                            setContentText(callContent)
                        }

                    // getActivities launches these intents together with the last one on top, so
                    // the home action sits under CallActivity and going back from the call screen
                    // lands on the home screen.
                    val idea: MutableList<Intent> = ArrayList()
                    // 先回到app主页，然后跳转到来电页面
                    val intent = Intent("com.cb.homeui.main")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    idea.add(intent)
                    // 1.1 跳转到来电页面
                    val intent1 = Intent(AppContextHolder.context, CallActivity::class.java)
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    idea.add(intent1)
                    // 1.2 意图，点击跳转到CallActivity
                    val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.FLAG_IMMUTABLE
                    }
                    else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                    val idea1: PendingIntent =
                        PendingIntent.getActivities(AppContextHolder.context,
                            1001,
                            idea.toTypedArray(),
                            flag)
                    // 设置点击意图
                    builder.setContentIntent(idea1)
                    builder.setAutoCancel(true)
                    builder.setSound(notificationUtils.soundUri)
                    // Builder priority only counts on devices without notification channels; on
                    // newer ones the call channel's importance decides.
                    builder.priority = NotificationCompat.PRIORITY_HIGH
                    builder.setCategory(NotificationCompat.CATEGORY_CALL)
                    val notification: Notification? = builder.build()
                    try {
                        // The id is also the notification id, so it must be a non-empty string of
                        // digits; isDigitsOnly returns true for an empty string, which is why
                        // isEmpty is tested on its own. For example "42" posts id 42, while null
                        // or "a1" only logs. A digit string too large for Int makes toInt throw,
                        // and the catch below handles that.
                        if (id == null || id.isEmpty() || notification == null || !TextUtils.isDigitsOnly(
                                id)) {
                            Log.i(notificationUtils.tag, "通知发送失败:$id")
                        }
                        else {
                            NotificationManagerCompat.from(AppContextHolder.context)
                                .notify(id.toInt(), notification)
                        }
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            5 -> {
                // Kind 5 shows the message box, hides the bottom buttons and focuses the input;
                // each view access is null-safe, so a holder with no binding changes nothing.
                val callingHolder = target as CallActivity.CallingHolder
                val activity = argument as CallActivity
                callingHolder.binding?.llMessageBox?.show()
                callingHolder.binding?.llBtnBottom?.hide()
                callingHolder.binding?.etMessageInput?.requestFocus()
                com.facebook.appevents.l_2.s(activity, callingHolder.binding?.etMessageInput)
            }
        }
    }
}
