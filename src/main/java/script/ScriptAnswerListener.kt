package script

/**
 * The chat bubble's side of answering a story script: the options are cleared when the answer
 * starts, and the answer is shown as the user's reply once the server took it.
 */
interface ScriptAnswerListener {
    fun onAnswerStart(messageId: String?)
    fun onAnswerSuccess(content: String, scriptId: String)
    fun onAnswerFailed()
}
