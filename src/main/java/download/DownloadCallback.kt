package download

/** Hears that a received media file was saved; called on the main thread. */
interface DownloadCallback {
    fun onComplete(filePath: String)
}
