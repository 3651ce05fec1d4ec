/*
 * Drives the login screen by starting Facebook and Google sign-in, running account and
 * social-token logins, and checking the user's preferred language afterwards. No method returns a
 * result: each one publishes to the LiveData fields that the view observes. Successful logins go
 * to loginLiveData. Error code "7000" and a rejected user id go to loginErrorCodeLiveData, and
 * other failures go to loginErrorMsgLiveData. getFavLogIn either routes straight to the main
 * screen or publishes favLanguageLiveData so the view can ask for a language.
 */
package com.cb.login

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.cb.http.repository.UserRepo
import com.cb.router.R
import com.facebook.login.LoginManager
import com.net.httpworker.entity.FavAccessToken
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.UserData
import app.route.RouterHelper
import executor.DbExecutor
import social.FacebookCallbackAdapter
import social.FacebookCallbackFactory
import social.GoogleSignInProvider
import social.SignOutRunnable
import app.util.callback.FacebookLoginCallback
import storage.LanguageCache
import net.ResponseObserver
import analytics2.AnalyticsTracker
import java.util.Arrays

class LoginPresenter : BaseNoUIPresenter() {
    /**
     * Created on first use and shared by pwdLogin and getFavLogIn.
     */
    private val userModel: UserModel by lazy { UserModel() }
    val fbAccessTokenLiveData by lazy { MutableLiveData<String>() }
    val fbAccessTokenErrorMsg by lazy { MutableLiveData<String>() }
    val loginLiveData by lazy { MutableLiveData<UserData>() }
    val loginErrorCodeLiveData by lazy { MutableLiveData<String>() }
    val loginErrorMsgLiveData by lazy { MutableLiveData<String>() }
    val favLanguageLiveData by lazy { MutableLiveData<FavAccessToken>() }
    val accessTokenLiveData by lazy { MutableLiveData<String>() }

    override fun start() {
    }

    override fun onDetach() {
    }

    /**
     * The two flags clear the task stack, so pressing back from the main screen cannot return to
     * login.
     */
    private fun goMainActivity() {
        RouterHelper.getInstance()
        RouterHelper.getInstance().build("/main/activity")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withTransition(R.anim.image_fade_in, 0)
            .navigation()
    }

    /**
     * The token arrives later through the callback and goes to fbAccessTokenLiveData. A cancelled
     * login publishes nothing.
     */
    fun facebookLogin(activity: Activity) {
        val facebookCallback = object : FacebookLoginCallback {
            override fun onSuccess(token: String?) {
                fbAccessTokenLiveData.value = token
            }

            override fun onError(error: String?) {
                fbAccessTokenErrorMsg.value = error
            }

            override fun onCancel() {
            }
        }
        // drop any previous Facebook session before a new login
        FacebookCallbackFactory.getInstance(activity)
        LoginManager.getInstance().logOut()
        val callbackFactory = FacebookCallbackFactory.getInstance(activity)
        // The adapter is registered on the callbackManager that the factory keeps for this
        // activity, and this happens on every call.
        LoginManager.getInstance()
            .registerCallback(callbackFactory.callbackManager, FacebookCallbackAdapter(facebookCallback))
        FacebookCallbackFactory.getInstance(activity)
        val loginManager = LoginManager.getInstance()
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile"))
    }

    fun googleLogin(activity: Activity) {
        // Posting to the main looper delays the sign-out until after this method returns, so it
        // runs after the sign-in intent has been started.
        Handler(Looper.getMainLooper()).post(SignOutRunnable(activity, 0))
        val mGoogleSignInClient = GoogleSignInProvider.getInstance(activity).googleSignInClient
        if (mGoogleSignInClient != null) {
            val signInIntent = mGoogleSignInClient.signInIntent
            // The result comes back to the activity's onActivityResult with request code 9001. If
            // no client is available, nothing starts and nothing is published.
            activity.startActivityForResult(signInIntent, 9001)
        }
    }

    fun pwdLogin(userId: String, password: String) {
        // The id is checked before any network work. For example, "12a" or "" posts "userId is
        // Error" to the error-code field, not the message field.
        if (userId.isEmpty()
            || !TextUtils.isDigitsOnly(userId)
        ) {
            loginErrorCodeLiveData.postValue("userId is Error")
            return
        }
        val executor = DbExecutor.getExecutor(0)
        // The login runs on the executor at index 0 of DbExecutor, so every result below uses
        // postValue.
        executor.execute {
            userModel.accountLogin(userId, password, object : ResponseObserver<UserData>(null) {
                override fun handleError(e: Throwable?) {
                    // A failed request posts null, so observers of the message field must accept
                    // null.
                    loginErrorMsgLiveData.postValue(null)
                }

                override fun handleResponse(response: BaseResponse<UserData>?) {
                    if (response?.isSuccess == true) {
                        loginLiveData.postValue(response.data)
                        val property: MutableMap<String, String> = LinkedHashMap()
                        property["login_type"] = "account_login"
                        // The analytics event is recorded only on a successful account login.
                        AnalyticsTracker.trackEvent("login", property)
                    } else {
                        val errorCode: String? = response?.errorCode
                        // Calling equals on a nullable String returns false for null. A null
                        // response therefore falls through and posts a null message.
                        if (errorCode.equals("7000")) {
                            loginErrorCodeLiveData.postValue("7000")
                        } else {
                            loginErrorMsgLiveData.postValue(response?.errorMsg)
                        }
                    }
                }
            })
        }
    }

    fun getFavLogIn() {
        // If data is null, the app goes to the main screen. If the language is already set, it
        // navigates and caches the language. Otherwise the FavLanguage is wrapped in a
        // FavAccessToken for the view.
        userModel.getFavLanguage(object : ResponseObserver<FavLanguage>(null) {
            override fun handleError(e: Throwable?) {
                goMainActivity()
            }

            override fun handleResponse(response: BaseResponse<FavLanguage>?) {
                if (response?.data == null) {
                    goMainActivity()
                }
                response?.data?.let {
                    if (it.isIs_set) {
                        goMainActivity()
                        // The language is cached after navigation has been requested.
                        LanguageCache.instance.setLanguage(it.getSelectLanguage())
                    } else {
                        val data = FavAccessToken()
                        data.setFavLanguage(it)
                        favLanguageLiveData.value = data
                    }
                }
            }
        })
    }

    /**
     * @param accessToken    social token
     * @param type           1 for google plus；2 for facebook
     */
    fun socialLogin(activity: AppCompatActivity, accessToken: String, type: Int) {

        // Results are routed the same way as in pwdLogin, but the call is made directly rather
        // than through the executor.
        UserRepo.socialLogin(activity, accessToken, type, object : ResponseObserver<UserData>(null) {
            override fun handleError(e: Throwable?) {
                loginErrorMsgLiveData.postValue(null)
            }

            override fun handleResponse(response: BaseResponse<UserData>?) {
                if (response?.isSuccess == true) {
                    loginLiveData.postValue(response.data)
                } else {
                    val errorCode = response?.errorCode
                    if (errorCode.equals("7000")) {
                        loginErrorCodeLiveData.postValue("7000")
                    } else {
                        loginErrorMsgLiveData.postValue(response?.errorMsg)
                    }
                }
                // Type 1 maps to "gp_login" and 2 to "fb_login". Any other value, such as 0,
                // becomes "visitor_login", and the event is tracked only when the login succeeds.
                val loginType = when(type) {
                    1 -> "gp_login"
                    2 -> "fb_login"
                    else -> "visitor_login"
                }
                if (response?.isSuccess == true) {
                    val property: MutableMap<String, String> = LinkedHashMap()
                    property["login_type"] = loginType
                    AnalyticsTracker.trackEvent("login", property)
                }
            }
        })
    }
}
