package download

import activity.AppContextHolder
import com.library.common.handler.ThreadPool
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Saves the media of received chat messages (voice, images, videos) into the cache folder
 * "im_media", one file per url, and reports the local path. A file already saved for a url is
 * reported at once without downloading again.
 */
class FileDownloader {

    private val client by lazy { OkHttpClient() }

    fun download(url: String?, suffix: String, callback: DownloadCallback?) {
        url ?: return
        val dir = File(AppContextHolder.context.cacheDir, "im_media").apply { mkdirs() }
        val file = File(dir, "${url.hashCode().toUInt()}$suffix")
        if (file.exists() && file.length() > 0) {
            ThreadPool.runOnMainThread(Runnable { callback?.onComplete(file.absolutePath) })
            return
        }
        ThreadPool.runInBackground(Runnable {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) return@Runnable
                    val part = File(dir, file.name + ".part")
                    part.outputStream().use { out -> body.byteStream().copyTo(out) }
                    part.renameTo(file)
                }
                ThreadPool.runOnMainThread(Runnable { callback?.onComplete(file.absolutePath) })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    companion object {
        @get:JvmName("peekInstance")
        @set:JvmName("putInstance")
        var instance: FileDownloader? = null

        fun getInstance(): FileDownloader = instance ?: FileDownloader().also { instance = it }
    }
}
