/*
 * Sends a click to a static handler that takes only the view, so no target is held. Action 0 calls
 * PrivateMediaActivity.hideView, and any other action calls MineFragment.onLoginClick.
 */
package listener;

import android.view.View;

import com.cb.chat.ui.PrivateMediaActivity;
import com.cb.mineui.MineFragment;

/**
 * 描述:按类型分发的点击监听事件
 */
public final class GuideClickListener
  implements View.OnClickListener {

    public final int action;

    public GuideClickListener(int action) {
        super();
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action){
            case 0:
                PrivateMediaActivity.hideView(v);
                break;
            default:
                MineFragment.onLoginClick(v);
                break;
        }
    }
}
