/*
 * An RxJava Consumer that shows an emitted conversation in an existing in-app message view and
 * plays the alert.
 */
package app.chat.notification

import com.cb.chat.notification.MessageInApp
import com.cb.chat.notification.MessageInAppManager
import e4.Conversation
import io.reactivex.functions.Consumer

class NotificationDataConsumer(
      private val notification: MessageInApp,
      private val manager: MessageInAppManager
) : Consumer<Any> {

    override fun accept(t: Any) {
        // An item that is not a Conversation throws ClassCastException before the alert plays.
        notification.show(t as Conversation)
        manager.playAlert()
    }
}
