/*
 * Uses one Observer class for four owners. The selector chosen at construction casts the stored
 * target to an image-preview activity, a conversation fragment, an invite activity or a subscribe
 * dialog, and passes each emitted value to that owner's static handler, cast to anchor data, a
 * list, a wallet bean or a Boolean.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.cb.homeui.anchor.ImgPreviewActivity;
import com.cb.im.RecentConversationFragment;
import com.cb.mineui.activity.InvitedActivity;
import com.cb.storeui.dialog.AnchorSubscribeDialog;
import com.net.httpworker.entity.UnionWalletBean;
import com.net.httpworker.entity.anchor.AnchorData;

import java.util.List;

public final class InvitedUnionObserver implements Observer {
    /**
     * Untyped because its real type depends entirely on selector.
     */
    public final Object target;
    public final int selector;

    public InvitedUnionObserver(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void onChanged(Object argument) {
        // selector picks which owner and handler receive the value
        switch (selector) {
            case 0:
                ImgPreviewActivity.onAnchorDataChanged((ImgPreviewActivity) target, (AnchorData) argument);
                break;
            case 1:
                RecentConversationFragment.onListChanged((RecentConversationFragment) target, (List) argument);
                break;
            case 2:
                InvitedActivity.onUnionWalletChanged((InvitedActivity) target, (UnionWalletBean) argument);
                break;
            default:
                // Reached by selector 3 and by any other value outside 0 to 2. A null Boolean is
                // passed on as null rather than unboxed here.
                AnchorSubscribeDialog.onStateChanged((AnchorSubscribeDialog) target, (Boolean) argument);
                break;
        }
    }
}
