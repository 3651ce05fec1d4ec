/*
 * Turns a StoryRespond response into a call on the listener that the given ScriptAnswerRequest
 * holds. A null, unsuccessful or empty response, or a transport error, leads to onFailure. A
 * failed response that is non-null also shows its error code in a toast.
 */
package story

import activity.ToastUtil
import com.cb.http.BaseResponse
import com.net.httpworker.entity.StoryRespond
import net.ResponseObserver

class ScriptAnswerObserver(val logger: ScriptAnswerRequest, val userId: String, val storyId: String) :
    ResponseObserver<StoryRespond>(null) {
    override fun handleResponse(response: BaseResponse<StoryRespond>?) {
        if (response == null || !response.isSuccess || response.data == null) {
            if (response != null) ToastUtil.getInstance().show(0, response.errorCode)
            logger.callback?.onFailure()
        } else {
            val respond = response.data
            val isFinish = respond!!.isFinish
            // On success the listener gets the ids passed to the constructor, not values from the
            // response.
            logger.callback?.onSuccess(userId, storyId)
        }
    }

    override fun handleError(e: Throwable?) {
        logger.callback?.onFailure()
    }
}
