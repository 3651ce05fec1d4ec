/*
 * Forwards a click to one of two static ChattingActivity handlers, chosen by the action code fixed
 * at construction, passing the stored activity and the clicked view.
 */
package listener;

import android.view.View;

import com.cb.chat.ui.ChattingActivity;

/**
 * 描述:聊天页面更多点击事件兼容类
 */
public final class ChatMoreClickListener
      implements View.OnClickListener {

    public final int action;
    public final ChattingActivity activity;

    public ChatMoreClickListener(ChattingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // 0 goes to the anchor avatar handler; any other value goes to the input box handler.
            case 0:
                ChattingActivity.onAnchorAvatarClick(activity, v);
                break;
            default:
                ChattingActivity.onInputBoxClick(activity, v);
                break;
        }
    }
}
