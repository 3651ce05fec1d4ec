/*
 * Shows the voice-recording popup on the chat screen and switches it between the recording,
 * too-short and release-to-cancel looks. show() must run first, because it builds the Dialog and
 * looks up the views. Every other method checks that the dialog exists and is showing, so calls
 * made before show() or after dismiss() do nothing. dismiss() stops the Lottie animation and
 * clears the dialog reference.
 */
package listener;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.chat.R;

import cc.RecordDialogManager;
import util.TimeFormatUtils;

/**
 * 描述:聊天页面录制语音弹窗
 */

public final class AudioRecordDialog
      extends RecordDialogManager {

    public Dialog dialog;
    /** 取消提示 */
    public TextView cancelText;
    /** 录音时长 */
    public TextView durationText;
    /** 音量动画 */
    public LottieAnimationView mAnimationView;
    /** 取消图片 */
    public ImageView imageView;

    public AudioRecordDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void show() {
        dialog = new Dialog(context, R.style.Theme_audioDialog);

        // The layout is inflated with a null parent, so it is attached only through
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_audio_manager, null);
        dialog.setContentView(view);

        durationText = dialog.findViewById(R.id.tv_duration);
        mAnimationView = dialog.findViewById(R.id.lottieView);
        cancelText = dialog.findViewById(R.id.recorder_cancel);
        imageView = dialog.findViewById(R.id.iv_recorder_img);
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            mAnimationView.cancelAnimation();
            mAnimationView.clearAnimation();
            dialog.dismiss();
            // With the reference cleared, the state methods do nothing until show() runs again.
            dialog = null;
        }
    }

    @Override
    public void updateDuration(long duration) {
        if (dialog != null && dialog.isShowing()) {
            durationText.setVisibility(View.VISIBLE);
            durationText.setText(TimeFormatUtils.formatDuration(duration));
        }
    }

    @Override
    public void showCancelHint() {
        if (dialog != null && dialog.isShowing()) {
            // Brings back the volume animation and hides the static image, undoing what
            // showTooShort or showReleaseToCancel set.
            mAnimationView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            cancelText.setText(R.string.slide_up_cancel);
        }
    }

    /**
     * 变成录音过短状态
     */
    @Override
    public void showTooShort() {
        if (dialog != null && dialog.isShowing()) {
            mAnimationView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_chat_audio_short);
            cancelText.setText(R.string.recording_too_short);
        }
    }

    @Override
    public void showReleaseToCancel() {
        if (dialog != null && dialog.isShowing()) {
            mAnimationView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_im_audio_cancel);
            cancelText.setText(R.string.release_to_cancel);
        }
    }
}
