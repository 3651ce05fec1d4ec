/*
 * Sends a view click to one of two static click handlers on an anchor profile activity. The
 * handler is chosen by an integer fixed at construction, so one listener class stands in for two
 * separate listeners.
 */
package app.ui.callbacks;

import android.view.View;

import com.cb.homeui.anchor.AnchorProfileActivity;

public final class AnchorProfileActionListener implements View.OnClickListener {
    public final int selector;
    public final AnchorProfileActivity activity;

    /**
     * Neither argument is checked here, and both are kept for every later click.
     */
    public AnchorProfileActionListener(AnchorProfileActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // selector picks which click handler of the activity runs
        switch (selector) {
            case 0:
                AnchorProfileActivity.handleActionClick(this.activity, v);
                break;
            // Every selector other than 0, negative values included, ends up here, so no value is
            // ever rejected.
            default:
                AnchorProfileActivity.handleActionAltClick(this.activity, v);
                break;
        }
    }
}
