/*
 * Forwards a top-bar click to one of two static ChattingActivity handlers, chosen by the action
 * code fixed at construction, passing the stored activity and the clicked view.
 */
package listener;

import android.view.View;

import com.cb.chat.ui.ChattingActivity;

/**
 * 描述:聊天页面Top按钮点击事件兼容类
 */
public final class ChatTopClickListener
      implements View.OnClickListener {

    public final int action;
    public final ChattingActivity activity;

    public ChatTopClickListener(ChattingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // 0 goes to the intimacy value handler; any other value goes to the task handler.
            case 0:
                ChattingActivity.onIntimacyValueClick(activity, v);
                break;
            default:
                ChattingActivity.onTaskClick(activity, v);
                break;
        }
    }
}
