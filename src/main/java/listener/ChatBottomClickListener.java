/*
 * Forwards a click at the bottom of the chat screen to one of three static ChattingActivity
 * handlers, chosen by the stored action code and given the activity and the view.
 */
package listener;

import android.view.View;

import com.cb.chat.ui.ChattingActivity;

/**
 * 描述:聊天底部点击事件兼容类
 */
public final class ChatBottomClickListener
      implements View.OnClickListener {

    public final int action;
    public final ChattingActivity activity;

    public ChatBottomClickListener(ChattingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Codes 0 and 1 have their own handlers; any other value falls to the recorder-close
            // handler.
            case 0:
                ChattingActivity.onErrorCodeClick(activity, v);
                break;
            case 1:
                ChattingActivity.onIntimacyLabelClick(activity, v);
                break;
            default:
                ChattingActivity.onRecorderCloseClick(activity, v);
                break;
        }
    }
}
