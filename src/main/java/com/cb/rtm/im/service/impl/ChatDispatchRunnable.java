/*
 * Runnable that stores an untyped target, a position and a mode, and when run sends them to one of
 * two actions, casting the target to the type that action needs.
 */
package com.cb.rtm.im.service.impl;

import c4.UnreadCountListener;
import com.cb.videocall.adapter.VideoChatAdapter;

public final class ChatDispatchRunnable implements Runnable {
    public final int mode;
    public final int position;
    public final Object target;


    public ChatDispatchRunnable(Object obj, int position, int mode) {
        this.mode = mode;
        this.target = obj;
        this.position = position;
    }

    // mode 0: unread count notification; otherwise refresh adapter items from position
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ConversationServiceImpl.notifyUnReadCount((UnreadCountListener) this.target, this.position);
                return;
            default:
                // A target that doesn't match the mode's expected type fails here with
                // ClassCastException, as it does in the mode 0 cast.
                VideoChatAdapter.ItemRefreshTask task = (VideoChatAdapter.ItemRefreshTask) this.target;
                int start = this.position;
                VideoChatAdapter videoChatAdapter = task.adapter;
                // notifyItemRangeChanged takes a start index and an item count; the count passed
                // here is the adapter's whole item count.
                videoChatAdapter.notifyItemRangeChanged(start, videoChatAdapter.getItemCount());
                return;
        }
    }
}
