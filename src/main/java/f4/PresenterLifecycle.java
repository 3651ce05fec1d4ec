package f4;

import chat.ChatMessage;

/** Hears each peer message the IM receives (registered through MsgServiceObserver). */
public interface PresenterLifecycle {
    void onReceiveMsg(ChatMessage message);
}
