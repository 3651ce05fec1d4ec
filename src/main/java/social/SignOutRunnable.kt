package social

import android.app.Activity

/**
 * Sign-out task posted by the login: type 0 signs the Google account out, so the next Google
 * login shows the account chooser again.
 */
class SignOutRunnable(private val activity: Activity, private val type: Int) : Runnable {

    override fun run() {
        if (type == 0) {
            GoogleSignInProvider.getInstance(activity).googleSignInClient?.signOut()
        }
    }
}
