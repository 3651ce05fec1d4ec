/*
 * Forwards a click to one of two static ChattingActivity handlers, chosen by the action code fixed
 * at construction, passing the stored activity and the clicked view.
 */
package listener;

import android.view.View;

import com.cb.chat.ui.ChattingActivity;

/**
 * 描述:聊天页面表情点击事件兼容类
 */
public final class ChatEmojiClickListener
      implements View.OnClickListener {

    public final int action;
    public final ChattingActivity activity;

    public ChatEmojiClickListener(ChattingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // 0 opens the "more" handler; any other value goes to the gift handler.
            case 0:
                ChattingActivity.onMoreClick(activity, v);
                break;
            default:
                ChattingActivity.onGiftClick(activity, v);
                break;
        }
    }
}
