/*
 * Registry of the IM's four kinds of listeners: received messages, conversation changes and
 * deletions, send status, and connection status. The lists live in the companion object, so every
 * instance and the static notify functions share them, and registering through any instance adds
 * to the same list. Each notify function calls the listeners on the caller's thread, in
 * registration order.
 */
package com.cb.rtm.im.service.impl

import chat.ChatMessage
import com.cb.rtm.im.service.MsgServiceObserver
import e4.Conversation
import f4.ConversationChangeListener
import f4.IMStatusListener
import f4.MsgSendStatusListener
import f4.PresenterLifecycle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the IM's observers; RtmListener, ConversationServiceImpl and the send path call the
 * notify functions, on the main thread.
 */
class MsgServiceObserverImpl : MsgServiceObserver {

    override fun observerReceiveMessage(listener: PresenterLifecycle?, register: Boolean) {
        update(receiveListeners, listener, register)
    }

    override fun observerConversationChange(listener: ConversationChangeListener?, register: Boolean) {
        update(conversationListeners, listener, register)
    }

    override fun observerMsgSendStatus(listener: MsgSendStatusListener?, register: Boolean) {
        update(sendStatusListeners, listener, register)
    }

    override fun observerIMStatus(listener: IMStatusListener?, register: Boolean) {
        update(statusListeners, listener, register)
    }

    /**
     * A null listener is ignored; registering one already present does nothing, so each appears at
     * most once, and unregistering an absent one changes nothing.
     */
    private fun <T> update(list: MutableList<T>, listener: T?, register: Boolean) {
        listener ?: return
        if (register) {
            if (!list.contains(listener)) list.add(listener)
        } else {
            list.remove(listener)
        }
    }

    companion object {
        /**
         * Copy-on-write lists let a listener register or unregister while a notify loop runs; the
         * loop keeps going over the list as it was when it started.
         */
        private val receiveListeners = CopyOnWriteArrayList<PresenterLifecycle>()
        private val conversationListeners = CopyOnWriteArrayList<ConversationChangeListener>()
        private val sendStatusListeners = CopyOnWriteArrayList<MsgSendStatusListener>()
        private val statusListeners = CopyOnWriteArrayList<IMStatusListener>()

        @JvmStatic
        fun notifyReceiveMessage(message: ChatMessage) {
            receiveListeners.forEach { it.onReceiveMsg(message) }
        }

        @JvmStatic
        fun notifyConversationChange(conversation: Conversation) {
            conversationListeners.forEach { it.onConversationChange(conversation) }
        }

        @JvmStatic
        fun notifyConversationDelete(list: List<Conversation>) {
            conversationListeners.forEach { it.onConversationDelete(list) }
        }

        @JvmStatic
        fun notifySendStatus(result: Int, status: String?, message: ChatMessage) {
            sendStatusListeners.forEach { it.onSendStatus(result, status, message) }
        }

        @JvmStatic
        fun notifyIMStatus(state: Int, reason: Int) {
            statusListeners.forEach { it.onStatusChanged(state, reason) }
        }
    }
}
