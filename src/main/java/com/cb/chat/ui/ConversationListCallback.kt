/*
 * Implements the conversation-list callback with a result handler that ignores every list it
 * receives.
 */
package com.cb.chat.ui



import e4.Conversation

class ConversationListCallback : c4.ConversationListCallback {
    override fun onResult(conversationList: MutableList<Conversation>?) {}
}
