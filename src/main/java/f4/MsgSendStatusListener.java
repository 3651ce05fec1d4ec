package f4;

import chat.ChatMessage;

/** Hears a sent message's outcome: result 0 means delivered. */
public interface MsgSendStatusListener {
    void onSendStatus(int result, String status, ChatMessage message);
}
