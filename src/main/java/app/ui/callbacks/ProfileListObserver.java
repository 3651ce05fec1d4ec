/*
 * Uses one Observer class for four owners. The selector fixed at construction picks the stored
 * target's cast and the static handler that receives each emitted value. Three cases take a
 * Boolean or a list, and the last takes user data for a payment card dialog.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.cb.homeui.anchor.AnchorProfileActivity;
import com.cb.im.RecentConversationFragment;
import com.cb.mineui.activity.InvitedActivity;
import com.cb.storeui.card.PaymentCardDialog;
import com.net.httpworker.entity.UserData;

import java.util.List;

public final class ProfileListObserver implements Observer {
    public final int selector;
    public final Object target;

    /**
     * The target and selector must agree, or the cast in onChanged throws when the first value
     * arrives.
     */
    public ProfileListObserver(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onChanged(Object argument) {
        // selector picks which owner and handler receive the value
        switch (selector) {
            case 0:
                AnchorProfileActivity.onResultChanged((AnchorProfileActivity) target, (Boolean) argument);
                break;
            case 1:
                // The list is passed raw, and its element type is left to the handler.
                RecentConversationFragment.onConversationsChanged((RecentConversationFragment) target, (List) argument);
                break;
            case 2:
                InvitedActivity.onStateChanged((InvitedActivity) target, (Boolean) argument);
                break;
            // Selector 3 and every unmatched value arrive here.
            default:
                PaymentCardDialog.onUserDataChanged((PaymentCardDialog) target, (UserData) argument);
                break;
        }
    }

}
