/*
 * A process-wide singleton that decides when to show in-app message banners and keeps one banner
 * per activity. Activity callbacks track which activity is current and remove a banner when its
 * activity is destroyed. Conversation updates pass a user toggle and a stored cooldown time, then
 * either refresh the current activity's existing banner or create a new one and hand it, with the
 * decor view and layout params, to a consumer. playAlert plays the ringtone and vibrates when
 * those fields have been set.
 */
package com.cb.chat.notification

import activity.ActivityStack
import android.app.Activity
import android.media.Ringtone
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.support.v4.media.b_2
import android.view.ViewGroup
import app.chat.notification.NotificationAddConsumer
import app.chat.notification.NotificationDataConsumer
import com.cb.im.ReceiveMsgManager
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.library.common.user.CommonDataStore
import com.library.common.user.ConfigCenter
import com.library.common.user.StatusManager
import e4.Conversation
import io.reactivex.Observable
import kotlin.LazyThreadSafetyMode

class MessageInAppManager: ActivityStack.ActivityListener, ReceiveMsgManager.ConversationListener {

    companion object {
        /**
         * Created once on first access, with synchronized initialization, so all callers share one
         * map and one current activity.
         */
        val instance: MessageInAppManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            MessageInAppManager()
        }
    }

    private var currentActivity: Activity? = null

    /**
     * Holds strong references to activities; onActivityDestroyed removes each entry, so destroyed
     * activities do not stay reachable through this map.
     */
    var messageInAppViews = HashMap<Activity, MessageInApp>()

    override fun onCreate() {

    }

    override fun onActivityResumed(activity: Activity?) {

    }

    override fun onPause() {

    }

    override fun onStop() {

    }

    /**
     * Both branches drop the map entry, and a tracked banner is also detached from the activity's
     * decor view.
     */
    override fun onActivityDestroyed(activity: Activity?) {
        val messageInApp = messageInAppViews[activity]
        if(messageInApp == null){
            messageInAppViews.remove(activity)
        } else {
            var parent = activity?.window?.decorView as ViewGroup?
            parent?.removeView(messageInApp)
            messageInAppViews.remove(activity)
        }

        if(currentActivity == activity){
            currentActivity = null
        }
    }

    /**
     * The current activity is updated on start, not on resume, and is cleared only when that same
     * activity is destroyed.
     */
    override fun onActivityStarted(activity: Activity?) {
        this.currentActivity = activity
    }

    var vibrator: Vibrator? = null

    var ringtone:Ringtone? = null

    override fun onConversationUpdated(conversation: Conversation) {
        // The "message_top_up" preference, which defaults to true, turns every banner off when it
        // is set to false.
        if (!StatusManager.instance.prefs.getBoolean("message_top_up", true)) return
        var currentTimeMillis = System.currentTimeMillis()
        var lastMessageTime = CommonDataStore.instance.prefs.sharedPreferences?.getLong(
            "notification_time",
            0
        ) ?: 0L
        // notification_time stores the earliest time of the next banner. With the default 10 s, a
        // banner at time T stores T+10000, so an update at T+4000 gives -6000 and returns, while
        // one at T+12000 proceeds.
        if (lastMessageTime != 0L) {
            var result = currentTimeMillis - lastMessageTime
            // 如果在时间以内,不再继续执行下面的逻辑, 也就不弹消息通知了
            if (result < 0) return
        }
        var noticeDuration = ConfigCenter.instance.prefs.getInt("msg_notice_duration", 10)
        var nextMessageShowTime = currentTimeMillis + (noticeDuration * 1000)
        // The cooldown is written before the calling and payment checks, so an update that is
        // blocked by those checks still starts a new cooldown period.
        CommonDataStore.instance.prefs.putLong("notification_time", nextMessageShowTime)

        // If no activity is current, the null key finds no banner. An existing banner is refreshed
        // in place only while its visible flag is false; otherwise the code goes on to create a
        // new one.
        val messageInApp = messageInAppViews[currentActivity]
        if(messageInApp != null){
            if(!messageInApp.visible){
                //可见
                b_2.d(Observable.just(conversation))
                    .subscribe(NotificationDataConsumer(messageInApp, this))
                return
            }
        }
        // These checks stop only the creation of a new banner; the refresh path above returns
        // before reaching them.
        if (CallingServiceProvider.isCalling()) return
        if (StoreServiceProvider.isInPayment()) return

        currentActivity?.let {
            val add = it.window.decorView as ViewGroup
            val messageInApp = MessageInApp(currentActivity!!)
            val lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The banner is stored in the map before the consumer attaches it, so a later update
            // can find it.
            messageInAppViews[it] = messageInApp

            b_2.d(Observable.just(conversation))
                .subscribe(NotificationAddConsumer(add, messageInApp, lp, this))
        }
    }

    /**
     * Calling stop before play makes the ringtone restart from the beginning. The vibration is a
     * 1000 ms one-shot on API 26 and above, and 200 ms on older versions.
     */
    fun playAlert(){
        ringtone?.stop()
        ringtone?.play()

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            val effect = VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE)
            vibrator?.vibrate(effect)
        }else{
            vibrator?.vibrate(200)
        }
    }
}
