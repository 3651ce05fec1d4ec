package com.cb.rtm.im

import chat.ChatMessage
import e4.Conversation
import java.util.concurrent.CopyOnWriteArrayList

/** Hears a received message. */
interface MessageListener {
    fun onMessage(message: ChatMessage)
}

/** Hears a message stored or updated by the send path. */
interface SendResultListener {
    fun onSendResult(message: ChatMessage)
}

/** Hears a conversation changing. */
interface ConversationListener {
    fun onConversation(conversation: Conversation)
}

/** Hears a send's outcome: result 0 means delivered. */
interface StatusListener {
    fun onStatus(result: Int, status: String?, message: ChatMessage)
}

/** Hears IM events by code. */
interface IMEventListener {
    fun onEvent(code: Int)
}

/**
 * Listener list of MessageObserver; safe to walk while listeners add or remove themselves.
 */
class ChatRecordList<T> : CopyOnWriteArrayList<T>()
