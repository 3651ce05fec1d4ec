package da

import android.os.Handler
import android.os.Looper

/**
 * Main-thread handler of the login screen; messages go to the screen's Handler.Callback.
 */
class LoginHandler(callback: Handler.Callback) : Handler(Looper.getMainLooper(), callback)
