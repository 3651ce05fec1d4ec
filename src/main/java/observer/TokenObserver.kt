/*
 * Only a successful response that carries a non-empty token overwrites the stored one; a failed
 * response, an empty token and a transport error all leave it as it was.
 */
package observer

import com.cb.http.BaseResponse
import com.net.httpworker.entity.UserToken
import net.ResponseObserver
import session.UserSession

/**
 * Stores the refreshed session token (/v1/user/token) as user_token.
 */
class TokenObserver : ResponseObserver<UserToken>(null) {
    override fun handleResponse(response: BaseResponse<UserToken>?) {
        val token = response?.data?.token
        if (response?.isSuccess == true && !token.isNullOrEmpty()) {
            UserSession.getInstance().prefs.putString("user_token", token)
        }
    }

    override fun handleError(e: Throwable?) {}
}
