package social

import android.content.Context
import com.facebook.CallbackManager

/**
 * Holds the one Facebook CallbackManager of the login: LoginManager registers its callback on it,
 * and the login screen forwards onActivityResult to it.
 */
class FacebookCallbackFactory private constructor() {

    val callbackManager: CallbackManager = CallbackManager.Factory.create()

    companion object {
        @Volatile
        private var instance: FacebookCallbackFactory? = null

        @JvmStatic
        fun getInstance(context: Context?): FacebookCallbackFactory =
            instance ?: synchronized(this) {
                instance ?: FacebookCallbackFactory().also { instance = it }
            }
    }
}
