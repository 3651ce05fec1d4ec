/*
 * Refreshes one row of a video chat adapter on demand: when run, it tells the adapter held by a
 * refresh task that the row at the stored position changed.
 */
package app.ui.gift;

import com.cb.videocall.adapter.VideoChatAdapter;

public final class AdapterNotifyRunnable implements Runnable {
    public final VideoChatAdapter.ItemRefreshTask adapter;
    /**
     * Fixed when the runnable is built, so the row refreshed is the one known at that moment.
     */
    public final int position;

    public AdapterNotifyRunnable(VideoChatAdapter.ItemRefreshTask adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        // refresh the item through the task's owning adapter
        adapter.adapter.notifyItemChanged(position);
    }
}
