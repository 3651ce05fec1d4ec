package listener;

import android.view.View;

import com.cb.chat.ui.ConversationFragment;
import com.cb.mineui.MineReviewFragment;
import com.cb.storeui.coin.DiamondsActivity;

/** 描述:按类型分发的点击监听事件 */
public final class OrderRecordClickListener
        implements View.OnClickListener {

    public final int action;

    public OrderRecordClickListener(int action) {
        super();
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // No target is held, because the handlers are static and receive only the clicked view. 0
        // opens notification settings, 1 opens chat, and any other value opens the coin store's order record.
        switch (action) {
            case 0:
                ConversationFragment.openNotificationSettings(v);
                break;
            case 1:
                MineReviewFragment.openChatActivity(v);
                break;
            default:
                DiamondsActivity.onBackClick(v);
                break;
        }
    }
}
