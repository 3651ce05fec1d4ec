/*
 * Sends a view click to one of two static profile click handlers on an anchor profile activity.
 * The handler is chosen by the integer that was stored when the listener was built.
 */
package app.ui.callbacks;

import android.view.View;

import com.cb.homeui.anchor.AnchorProfileActivity;

public final class AnchorProfileClickListener implements View.OnClickListener {
    public final int selector;
    public final AnchorProfileActivity activity;

    /**
     * Nothing is validated, and a null activity is passed straight on to whichever handler runs.
     */
    public AnchorProfileClickListener(AnchorProfileActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // selector picks which click handler of the activity runs
        switch (selector) {
            case 0:
                AnchorProfileActivity.handleProfileClick(activity, v);
                break;
            // Selector 0 is the only value that reaches handleProfileClick; any other value runs
            // handleProfileAltClick.
            default:
                AnchorProfileActivity.handleProfileAltClick(activity, v);
                break;

        }
    }
}
