/*
 * Forwards a click to one of two static ChattingActivity handlers, chosen by the action code fixed
 * at construction, passing the stored activity and the clicked view.
 */
package listener;

import android.view.View;

import com.cb.chat.ui.ChattingActivity;

/**
 * 描述:聊天页面语音点击事件兼容类
 */
public final class ChatVoiceClickListener
      implements View.OnClickListener {

    public final int action;
    public final ChattingActivity activity;

    public ChatVoiceClickListener(ChattingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // 0 goes to the voice handler; any other value goes to send.
            case 0:
                ChattingActivity.onVoiceClick(activity, v);
                break;
            default:
                ChattingActivity.onSendClick(activity, v);
                break;
        }
    }
}
