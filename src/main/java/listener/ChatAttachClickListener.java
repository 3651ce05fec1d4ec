/*
 * Forwards a click to one of two static ChattingActivity handlers, chosen by the action code fixed
 * at construction, passing the stored activity and the clicked view.
 */
package listener;

import android.view.View;

import com.cb.chat.ui.ChattingActivity;

/**
 * 描述:聊天页面点击事件兼容类
 */
public final class ChatAttachClickListener
      implements View.OnClickListener {

    public final int action;
    public final ChattingActivity activity;

    public ChatAttachClickListener(ChattingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Only 0 picks the intimacy-explain handler; every other value, negatives included,
            // goes to the task toggle.
            case 0:
                ChattingActivity.onIntimacyExplainClick(activity, v);
                break;
            default:
                ChattingActivity.onTaskStateToggle(activity, v);
                break;
        }
    }
}
