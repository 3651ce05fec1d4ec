/*
 * Forwards a click to one of two static ChattingActivity handlers, chosen by the action code fixed
 * at construction, passing the stored activity and the clicked view.
 */
package listener;

import android.view.View;

import com.cb.chat.ui.ChattingActivity;

/**
 * 描述:聊天页面发送监听事件兼容类
 */
public final class ChatSendClickListener
      implements View.OnClickListener {

    public final int action;
    public final ChattingActivity activity;

    public ChatSendClickListener(ChattingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // 0 goes to translate; any other value goes to the album handler.
            case 0:
                ChattingActivity.onTranslateClick(activity, v);
                break;
            default:
                ChattingActivity.onAlbumClick(activity, v);
                break;
        }
    }
}
