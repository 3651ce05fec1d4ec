package c4;

import java.util.List;

import chat.ChatMessage;

/** Answer of a MessageService query, on the main thread; the list may be null or empty. */
public interface MessageListCallback {
    void onMessageList(List<ChatMessage> list);
}
