package c4;

/** Answer of ConversationService.getUnReadCount, on the main thread. */
public interface UnreadCountListener {
    void onUnreadCount(int count);
}
