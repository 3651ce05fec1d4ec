/*
 * Registers chat-module startup work with androidx.startup: it installs the Google emoji set right
 * away, then registers a callback with MainServiceProvider that acts only on ON_CREATE. On that
 * event it connects the single MessageInAppManager to activity lifecycle events and to incoming
 * messages, and gives it the system vibrator and the default notification ringtone. dependencies()
 * makes RouterInitializer run before create().
 */
package com.cb.chat

import activity.ActivityStack
import activity.AppContextHolder
import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Vibrator
import androidx.startup.Initializer
import com.cb.chat.notification.MessageInAppManager
import com.cb.im.ReceiveMsgManager
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.net.httpworker.entity.LifeEvent
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider

class IMModuleInitializer: Initializer<Unit> {

    override fun create(context: Context) {
        // The chat's EmojiTextView and EmojiEditText need an emoji set installed first
        EmojiManager.install(GoogleEmojiProvider())
        // Sets up in-app message alerts once the app reports ON_CREATE
        MainServiceProvider.onInit { lifeEvent ->
            when (lifeEvent) {
                LifeEvent.ON_CREATE -> {
                    val manager = MessageInAppManager.instance
                    // Locks on the listener list itself, so this add cannot overlap other code
                    // that locks the same list.
                    synchronized(ActivityStack.instance.lifecycleListeners) {
                        ActivityStack.instance.lifecycleListeners.add(manager)
                    }
                    ReceiveMsgManager.ins.listener = manager
                    val service = AppContextHolder.context.getSystemService(Context.VIBRATOR_SERVICE)
                    // If the service is missing or of another type, the manager's vibrator is left
                    // as it was.
                    if (service is Vibrator) {
                        manager.vibrator = service
                    }
                    var ringtone: Ringtone? = null

                    var notifyUri: Uri? = null
                    // A failed lookup is only printed and leaves notifyUri null, so
                    // manager.ringtone is set to null below.
                    try {
                        notifyUri = RingtoneManager.getActualDefaultRingtoneUri(
                            AppContextHolder.context,
                            RingtoneManager.TYPE_NOTIFICATION
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (notifyUri != null) ringtone = RingtoneManager.getRingtone(AppContextHolder.context, notifyUri)
                    manager.ringtone = ringtone
                }
                else -> {}
            }
        }
    }

    /**
     * RouterInitializer must run first because create() uses MainServiceProvider from the router
     * package.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return ArrayList<Class<out Initializer<*>>>().apply {
            add(RouterInitializer::class.java)
        }
    }
}
