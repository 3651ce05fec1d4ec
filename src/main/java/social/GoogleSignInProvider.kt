package social

import android.content.Context
import com.cb.loginui.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Holds the Google sign-in client of the login screen: it asks for the account's ID token, which
 * the login sends to /v1/user/socialLogin as third_token (type 1).
 */
class GoogleSignInProvider private constructor(context: Context) {

    val googleSignInClient: GoogleSignInClient? = GoogleSignIn.getClient(
        context.applicationContext,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.google_server_client_id))
            .requestEmail()
            .build()
    )

    companion object {
        @Volatile
        private var instance: GoogleSignInProvider? = null

        @JvmStatic
        fun getInstance(context: Context): GoogleSignInProvider =
            instance ?: synchronized(this) {
                instance ?: GoogleSignInProvider(context).also { instance = it }
            }
    }
}
