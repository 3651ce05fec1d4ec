package com.cb.chat.ui

import callback.ConversationListCallbackBase

import model.Conversation

/**
 * Result handler for getAllConversation; the returned list is discarded.
 */
class ConversationListCallback : ConversationListCallbackBase {
    override fun onResult(conversationList: MutableList<Conversation>?) {}
}
