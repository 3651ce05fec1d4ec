/*
 * Turns a press area into a push-to-talk control: it hands the base class's touch handling to that
 * area and reflects each recording state by changing its text and selected flag. bindViews must
 * run after the child views exist. Until then the press area is null, so it receives no touch
 * listener and the state hooks do nothing.
 */
package com.ui.view.audio

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ui.view.R

class AudioRecordView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : BaseAudioRecordView(context, attrs) {

    private var pressAudioView: View? = null



    /**
     * Look up the ids only after this view's layout has been inflated; otherwise findViewById
     * returns null and nothing is wired.
     */
    fun bindViews() {
        val packageName = context.packageName
        if (packageName.contains("holdu")) {
            val keyboardBtn = findViewById<ImageView>(R.id.iv_tokey_board)
            // Clicking the keyboard button hides this whole view, not only the button.
            keyboardBtn?.setOnClickListener({ visibility = View.GONE })
        }
        pressAudioView = findViewById(R.id.press_audio_view)
        pressAudioView?.setOnTouchListener(onTouchListener)
    }

    override fun onShowReleaseHint() {
        // Text changes only when the press area is a TextView; other view types get just the
        // selected flag from the state hooks.
        if (pressAudioView is TextView) {
            (pressAudioView as TextView).setText(R.string.str_release_send)
        }
    }

    override fun onShowPressHint() {
        if (pressAudioView is TextView) {
            (pressAudioView as TextView).setText(R.string.press_and_speak)
        }
    }

    /**
     * Cancel clears the selected flag just as idle does, so the press area looks the same in both
     * states.
     */
    override fun onShowCancelState() {
        pressAudioView?.isSelected = false
    }

    override fun onShowIdleState() {
        pressAudioView?.isSelected = false
    }

    override fun onShowRecordingState() {
        pressAudioView?.isSelected = true
    }

    override fun onStartRecord() {

    }

    override fun onFinishRecord() {

    }

    override fun onCancelRecord() {

    }

    companion object {
        const val DEFAULT_STATE = 0
    }


}
