package c4;

/** Outcome of a chat-room call: errorCode 0 on success. */
public interface CompletionCallback {
    void onComplete(int errorCode, String message);
}
