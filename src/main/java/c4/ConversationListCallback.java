package c4;

import java.util.List;

import e4.Conversation;

/** Answer of a ConversationService list query, on the main thread. */
public interface ConversationListCallback {
    void onResult(List<Conversation> conversationList);
}
