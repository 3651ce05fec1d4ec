package download

/** The outcome of uploading a chat message's file: the url the server keeps it at, or failure. */
interface UploadCallback {
    fun onFailure()
    fun onSuccess(url: String)
}
