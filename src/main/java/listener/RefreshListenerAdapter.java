/*
 * Passes SmartRefreshLayout pull-to-refresh events to static handlers on three screens, chosen by
 * an action code fixed at construction. Both the untyped target and the layout are downcast, so
 * the target must be the chosen screen and the layout must be a SmartRefreshLayout.
 */
package listener;

import androidx.annotation.NonNull;

import com.cb.chat.ui.FriendFragment;
import com.cb.gamekit.GameActivity;
import com.cb.homeui.RankFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 描述:智能刷新组件监听适配类
 */
public final class RefreshListenerAdapter
  implements OnRefreshListener {

    public final Object target;
    public final int action;

    public RefreshListenerAdapter(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        switch (action){
            case 0:
                FriendFragment.onRefreshRequested((FriendFragment) target, (SmartRefreshLayout) refreshLayout);
                break;
            case 1:
                GameActivity.onGameListRefresh((GameActivity) target, (SmartRefreshLayout) refreshLayout);
                break;
            // Any action other than 0 or 1 goes to the rank list refresh.
            default :
                RankFragment.onRefreshRequested((RankFragment) target, (SmartRefreshLayout) refreshLayout);
                break;
        }
    }
}
