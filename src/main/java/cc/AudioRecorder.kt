package cc

import activity.AppContextHolder
import android.media.MediaRecorder
import java.io.File

/**
 * Records one voice message at a time with MediaRecorder (AAC in an .m4a file under the cache
 * folder "audio"). prepareAudio starts recording and tells the listener it is ready; the file is
 * kept on stopRecording and deleted on cancelRecording.
 */
class AudioRecorder private constructor() {

    interface RecorderListener {
        fun onRecordReady()
    }

    var listener: RecorderListener? = null

    /** The file of the last recording; null after a cancel. */
    var filePath: String? = null
        private set

    private var recorder: MediaRecorder? = null

    fun prepareAudio() {
        try {
            val dir = File(AppContextHolder.context.cacheDir, "audio").apply { mkdirs() }
            val file = File(dir, "${System.currentTimeMillis()}.m4a")
            filePath = file.absolutePath
            recorder = MediaRecorder().apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
            listener?.onRecordReady()
        } catch (e: Exception) {
            e.printStackTrace()
            release()
        }
    }

    fun stopRecording() {
        try {
            recorder?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        release()
    }

    fun cancelRecording() {
        stopRecording()
        filePath?.let { File(it).delete() }
        filePath = null
    }

    private fun release() {
        recorder?.release()
        recorder = null
    }

    companion object {
        private val sInstance by lazy { AudioRecorder() }

        @JvmStatic
        fun getInstance(): AudioRecorder = sInstance
    }
}
