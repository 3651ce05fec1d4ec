/*
 * Receives the result from ScriptAnswerObserver: onSuccess with ids, otherwise onFailure.
 */
package story

interface ScriptAnswerListener {
    fun onSuccess(
        userId: String,
        storyId: String,
    )

    fun onFailure()
}
