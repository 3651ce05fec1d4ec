/*
 * Forwards a quick-menu click to one of two static ChattingActivity handlers, chosen by the action
 * code fixed at construction, passing the stored activity and the clicked view.
 */
package listener;

import android.view.View;

import com.cb.chat.ui.ChattingActivity;

/**
 * 描述:聊天页面快捷菜单监听事件兼容类
 */
public final class ChatMenuClickListener
      implements View.OnClickListener {

    public final int action;
    public final ChattingActivity activity;

    public ChatMenuClickListener(ChattingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // 0 means quick reply; any other value means the emoji button.
            case 0:
                ChattingActivity.onQuickReplyClick(activity, v);
                break;
            default:
                ChattingActivity.onEmojiButtonClick(activity, v);
                break;
        }
    }
}
