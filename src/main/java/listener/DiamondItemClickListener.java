/*
 * Passes adapter item clicks and alert-dialog confirmations to static handlers on several screens,
 * using an untyped target and an action code fixed at construction. Item clicks cast both the
 * target and the data, so the code must match the screen and its item type. A confirmation goes to
 * StrangerActivity whatever the action is.
 */
package listener;

import com.cb.base.adapter.BaseRVAdapter;
import com.cb.basics.AppAlertDialog;
import com.cb.chat.ui.FriendLogActivity;
import com.cb.chat.ui.StrangerActivity;
import com.cb.homeui.anchor.AnchorProfileActivity;
import com.cb.storeui.coin.DiamondsActivity;
import com.net.httpworker.entity.NewFriendBean;
import com.net.httpworker.entity.Product;
import com.net.httpworker.entity.anchor.SubscriptBundle;

/**
 * 描述: 列表项点击、确认及任务回调的分发类
 */
public final class DiamondItemClickListener
      implements BaseRVAdapter.OnItemClickListener, AppAlertDialog.OnConfirmListener {

    public final Object target;
    public final int action;

    public DiamondItemClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onItemClick(int position, Object data) {
        switch (action) {
            case 0:
                FriendLogActivity.onFriendItemClick((FriendLogActivity) target, position, (NewFriendBean) data);
                break;
            // No case handles 1, so action 1, like any value other than 0 and 2, reaches the
            // diamonds product handler.
            case 2:
                AnchorProfileActivity.onSubscriptBundleClick((AnchorProfileActivity) target, position, (SubscriptBundle) data);
                break;
            default:
                DiamondsActivity.onProductClick((DiamondsActivity) target, position, (Product) data);
                break;
        }
    }

    @Override
    public void onConfirm() {
        StrangerActivity.updateClearUnreadCount((StrangerActivity) target);
    }
}
