/*
 * An RxJava Consumer that attaches an in-app message view to a container, fills it with the
 * emitted conversation and then plays the alert.
 */
package app.chat.notification

import android.view.ViewGroup
import com.cb.chat.notification.MessageInApp
import com.cb.chat.notification.MessageInAppManager
import e4.Conversation
import io.reactivex.functions.Consumer

class NotificationAddConsumer(
        private val viewGroup: ViewGroup,
        private val notificationView: MessageInApp,
        private val layoutParam: ViewGroup.LayoutParams,
        private val manager: MessageInAppManager
) : Consumer<Any> {

    override fun accept(any: Any) {
        // Android's addView throws if notificationView already has a parent, so it must be
        // detached before each emission.
        viewGroup.addView(notificationView, layoutParam)
        // An item that is not a Conversation throws ClassCastException here, after the view has
        // already been added.
        notificationView.setData(any as Conversation)
        manager.playAlert()
    }
}
