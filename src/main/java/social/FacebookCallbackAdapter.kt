package social

import app.util.callback.FacebookLoginCallback
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

/**
 * Passes a Facebook login result on to a FacebookLoginCallback: the access token on success, the
 * error message on failure.
 */
class FacebookCallbackAdapter(private val callback: FacebookLoginCallback) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        callback.onSuccess(result.accessToken.token)
    }

    override fun onCancel() {
        callback.onCancel()
    }

    override fun onError(error: FacebookException) {
        callback.onError(error.message)
    }
}
