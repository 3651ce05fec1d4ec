/*
 * Implements press-and-hold audio recording. A touch listener drives an idle, recording and
 * want-to-cancel state machine, starts and stops an AudioRecorder, and reports finished clips
 * through RecordListener. When the recorder reports it is ready, the main-thread handler starts a
 * background loop that adds 0.1 s every 100 ms and posts time updates back to the dialog.
 * Subclasses override the empty onShow and on-Record hooks to restyle their own views.
 * audioManager must be assigned before the first touch.
 */
package com.ui.view.audio

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import cc.AudioRecorder
import cc.RecordDialogManager
import executor.DbExecutor

abstract class BaseAudioRecordView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, def: Int = DEFAULT_FLAG) : LinearLayout(context, attrs, def), AudioRecorder.RecorderListener {

    /**
     * When null, every dialog call below is skipped and recording still works.
     */
    var dialogManager: RecordDialogManager? = null
    /**
     * Down, up and cancel events all call this, so reading it before assignment throws.
     */
    lateinit var audioManager: AudioRecorder
    private var state = STATE_IDLE
    /**
     * Set on ACTION_DOWN before preparing and again when the recorder is ready; clearing it on
     * release or cancel ends the timer loop.
     */
    var recording = false
    /**
     * Seconds recorded so far, read by ACTION_UP to decide whether a clip is long enough; reset to
     * 0 after every release or cancel.
     */
    var time = 0F

    var listener: RecordListener? = null
    val onTouchListener: View.OnTouchListener = TouchListener()
    /**
     * Runs on an executor thread and only posts messages, so UI work stays on the main looper; ten
     * iterations make roughly one second.
     */
    private val recordingTask: Runnable = Runnable {
        // 录音计时，定时通知更新时长
        while (recording) {
            try {
                Thread.sleep(100)
                time += 0.1f
                _handler.sendEmptyMessage(MSG_VOICE_CHANGED)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }// 录音Runnable
    open val _handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_AUDIO_PREPARED -> {
                    recording = true
                    DbExecutor.getExecutor(1).submit(recordingTask)
                    onShowReleaseHint()
                    dialogManager?.showRecordStart()
                }
                // Converts seconds to milliseconds: a time of 1.5 gives 1500.
                MSG_VOICE_CHANGED -> dialogManager?.updateTime((time * 1000).toLong())
                MSG_DIALOG_DIMISS -> {
                    dialogManager?.dismiss()
                    onShowPressHint()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Only posts a message, so the work in the handler runs on the main thread whichever thread
     * calls this.
     */
    override fun onRecordReady() {
        _handler.sendEmptyMessage(MSG_AUDIO_PREPARED)
    }

    open fun onCancelRecord() {}

    open fun onStartRecord() {}

    open fun onFinishRecord() {}

    open fun onShowRecordingState() {}

    open fun onShowIdleState() {}

    open fun onShowCancelState() {}

    open fun onShowReleaseHint() {}

    open fun onShowPressHint() {}

    /**
     * Repeated states are ignored, so the stream of ACTION_MOVE events does not re-show dialogs.
     */
    private fun setState(state: Int) {
        if (this.state != state) {
            this.state = state
            when (state) {
                STATE_IDLE -> onShowIdleState()
                STATE_RECORDING -> {
                    onShowRecordingState()
                    // The recording dialog appears only once recording is true, which ACTION_DOWN
                    // sets before entering this state.
                    if (recording) {
                        dialogManager?.showRecording()
                    }
                }
                STATE_WANT_TO_CANCEL -> {
                    onShowCancelState()
                    dialogManager?.showCancel()
                }
            }
        }
    }

    /**
     * 可公开的回调接口
     */
    interface RecordListener {
        fun onRecordReset()
        fun onRecordStart()
        fun onRecordFinish(second: Float, filePath: String?)
    }

    fun setAudioFinishRecorderListener(recordListener: RecordListener) {
        listener = recordListener
    }

    private inner class TouchListener : OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val x = event.x.toInt()
            val y = event.y.toInt()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    onStartRecord()
                    if (!recording) {
                        recording = true
                        audioManager.prepareAudio()
                    }
                    setState(STATE_RECORDING)
                    listener?.onRecordStart()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (recording) {
                        // 是否想要取消
                        if (x < 0 || x > width || y < -DISTANCE_Y_CANCEL || y > height + DISTANCE_Y_CANCEL) {
                            setState(STATE_WANT_TO_CANCEL)
                        } else {
                            setState(STATE_RECORDING)
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // A release without recording, or under one second (for example at 0.8 s), is
                    // discarded and the recorder is cancelled.
                    if (!recording || time < 1.0f) {
                        dialogManager?.showTooShort()
                        audioManager.cancelRecording()
                        time = 0F
                    } else if (state == STATE_RECORDING) {
                        // 正常录制结束
                        dialogManager?.dismiss()
                        audioManager.stopRecording()
                        // 数据回调
                        listener?.onRecordFinish(time, audioManager.filePath)
                    } else if (state == STATE_WANT_TO_CANCEL) {
                        // 取消录制
                        audioManager.cancelRecording()
                        dialogManager?.dismiss()
                    }
                    // These cleanup steps run after every kind of release, so the view always
                    // returns to idle with the timer stopped.
                    onFinishRecord()
                    _handler.sendEmptyMessage(MSG_DIALOG_DIMISS)
                    recording = false
                    setState(STATE_IDLE)
                    time = 0F
                }
                MotionEvent.ACTION_CANCEL -> {
                    onCancelRecord()
                    if (recording) {
                        dialogManager?.dismiss()
                        audioManager.cancelRecording()
                        time = 0F
                        _handler.sendEmptyMessage(MSG_DIALOG_DIMISS)
                    }
                    // Runs even after a cancel, whether or not recording was active.
                    audioManager.stopRecording()
                    recording = false
                    setState(STATE_IDLE)
                    time = 0F
                }
                else -> {
                }
            }

            // The touch is consumed only for AudioRecordView. Other subclasses return false and
            // leave the event to the view's own handling.
            return this@BaseAudioRecordView is AudioRecordView
        }
    }

    companion object {
        /**
         * Measured in the same units as the touch coordinates; it extends the cancel-free zone
         * above and below the view.
         */
        private const val DISTANCE_Y_CANCEL = 50
        private const val STATE_IDLE = 1// 空闲状态
        private const val STATE_RECORDING = 2 // 正在录音
        private const val STATE_WANT_TO_CANCEL = 3 // 想要取消
        private const val MSG_AUDIO_PREPARED = 0x110 // 显示dialog
        private const val MSG_VOICE_CHANGED = 0x111 // 更新录音时长
        private const val MSG_DIALOG_DIMISS = 0x112 // 关闭dialog
        private const val DEFAULT_FLAG = 0
    }


}
