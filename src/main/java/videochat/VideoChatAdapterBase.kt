package videochat

/** Hears a chat row's media fetch: its start, then the local path it got (null when none). */
interface VideoChatAdapterBase {
    fun onStart()
    fun onResult(filePath: String?)
}
