package f4;

import java.util.List;

import e4.Conversation;

/** Hears conversations being changed or deleted (registered through MsgServiceObserver). */
public interface ConversationChangeListener {
    void onConversationChange(Conversation conversation);

    void onConversationDelete(List<Conversation> list);
}
