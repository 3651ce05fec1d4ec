package cc;

import android.content.Context;

/**
 * The dialog shown while a voice message is recorded (AudioRecordDialog). The recorder view
 * drives it through the state calls (showRecordStart, updateTime, showRecording, showCancel,
 * showTooShort, dismiss); a subclass draws each state.
 */
public abstract class RecordDialogManager {
    protected final Context context;

    public RecordDialogManager(Context context) {
        this.context = context;
    }

    public abstract void show();

    public abstract void dismiss();

    public abstract void updateDuration(long duration);

    /** The recording state: "slide up to cancel". */
    public abstract void showCancelHint();

    public abstract void showTooShort();

    /** The finger left the button: "release to cancel". */
    public abstract void showReleaseToCancel();

    /** Recording has begun: opens the dialog in the recording state. */
    public void showRecordStart() {
        show();
        showCancelHint();
    }

    /** The recorded length so far, in milliseconds. */
    public void updateTime(long millis) {
        updateDuration(millis);
    }

    public void showRecording() {
        showCancelHint();
    }

    public void showCancel() {
        showReleaseToCancel();
    }
}
