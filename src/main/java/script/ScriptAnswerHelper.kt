/*
 * One call does the whole exchange: it tells the listener the answer started, wraps the listener
 * in a story request callback, posts the parameters as a JSON body, and subscribes an observer
 * that completes the request.
 */
package script

import com.cb.http.model.UserModel
import request.RequestParams
import session.UserSession
import story.ScriptAnswerObserver
import story.ScriptAnswerRequest
import valvato.SchedulerTransformer

/**
 * Sends the user's choice of a story-script option (/v1/user/answer_script/v2) and tells the chat
 * bubble: start at once, then success with the chosen answer text or failure.
 */
class ScriptAnswerHelper {

    fun answer(
        answerStoryId: Int,
        answer: String?,
        messageId: String?,
        channelId: String?,
        scriptId: String,
        listener: ScriptAnswerListener
    ) {
        // This runs synchronously before any network work, so onAnswerStart comes before success
        // or failure.
        listener.onAnswerStart(messageId)
        val request = ScriptAnswerRequest().apply {
            callback = object : story.ScriptAnswerListener {
                override fun onSuccess(userId: String, storyId: String) {
                    // A null answer reaches the bubble as an empty string, and storyId is whatever
                    // the callback passes, not scriptId directly.
                    listener.onAnswerSuccess(answer ?: "", storyId)
                }

                override fun onFailure() {
                    listener.onAnswerFailed()
                }
            }
        }
        val params = RequestParams()
        params.put(scriptId, "story_id")
        params.put(answerStoryId, "answer_story_id")
        params.put(answer, "answer")
        params.put(messageId, "message_id")
        params.put(channelId, "channel_id")
        // A missing uid is sent as an empty string.
        val userId = UserSession.getInstance().uid ?: ""
        UserModel().userService.getAnswerScript(params.build())
            .compose(SchedulerTransformer())
            .subscribe(ScriptAnswerObserver(request, userId, scriptId))
    }
}
