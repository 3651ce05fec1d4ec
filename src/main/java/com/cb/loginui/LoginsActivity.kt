/*
 * Runs the login screen, offering visitor, Google, Facebook and password sign-in, and reacts to
 * LoginPresenter's LiveData results. Every token-based path goes through doThirdLogin: Google ID
 * tokens, Facebook access tokens and a generated visitor JWT are posted to accessTokenLiveData.
 * That observer then calls socialLogin on a background executor with the current loginType.
 * Password login calls pwdLogin directly. A successful login stores the user in UserSession prefs
 * and requests favourite languages, and that result opens the language screen with loginType, so
 * each click handler must set loginType before its request runs.
 */
package com.cb.loginui

import android.content.Intent
import android.location.Criteria
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.basics.BaseActivity
import com.cb.login.LoginPresenter
import com.cb.loginui.databinding.ActivityLoginsBinding
import com.cb.loginui.dialog.PwdLoginDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.UserData
import app.route.RouterHelper
import executor.DbExecutor
import da.LoginHandler
import social.FacebookCallbackFactory
import social.GoogleSignInProvider
import util.LocaleUtils
import util.LocationHelper
import session.UserSession
import config.AppConfig
import pub.devrel.easypermissions.EasyPermissions
import binder.ActivityBinder
import analytics2.AnalyticsTracker
import activity.AppContextHolder
import activity.ToastUtil
import activity.UrlBuilder

@Route(path = "/login/activity")
class LoginsActivity : BaseActivity<LoginPresenter, ActivityBinder>(), Handler.Callback {

    /**
     * Set in initViewBinding; if it is still null when initView runs, every view call below is
     * skipped through the safe calls and the screen stays unconfigured.
     */
    private var viewBinding: ActivityLoginsBinding? = null
    private var passwordLoginDialog: PwdLoginDialog? = null
    /**
     * Created in initView and cleared in onDestroy, after its queued callbacks and messages are
     * removed.
     */
    private var handler: LoginHandler? = null
    // 1 = Google, 2 = Facebook, 3 = visitor
    private var loginType: Int = 1

    override fun getLayoutResId(): Int = R.layout.activity_logins

    /**
     * Observers are registered only when the presenter exists at this point; with a null presenter
     * no login result ever reaches this screen.
     */
    override fun initData() {
        createObserver()
    }

    override fun initView(savedInstanceState: Bundle?) {
        handler = LoginHandler(this)

        initPrivacyAndTerms()
        AnalyticsTracker.thinkingAnalytics?.track("login_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("login_page", null)
        AnalyticsTracker.appEventsLogger?.logEvent("login_page", null)

        // A stored token means a session already exists, so the visitor button is hidden and a
        // close button is shown instead; with no token the user must pick a login method and
        // cannot close.
        if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            viewBinding?.icLoginVisitor?.visibility = View.GONE
            viewBinding?.ivClose?.visibility = View.VISIBLE
        } else {
            viewBinding?.icLoginVisitor?.visibility = View.VISIBLE
            viewBinding?.ivClose?.visibility = View.GONE
        }

        viewBinding?.ivClose?.setOnClickListener { onCloseClick(this, it) }
        viewBinding?.icLoginVisitor?.setOnClickListener { onJwtLoginClick(this, it) }
        viewBinding?.ivGoogleLogin?.setOnClickListener { onGoogleLoginClick(it) }
        viewBinding?.ivFbLogin?.setOnClickListener { onFacebookLoginClick(it) }

        // Social buttons appear only when the session does not hide them and appType is 5; every
        // other combination hides both.
        if (UserSession.getInstance().isSocialLoginHidden()) {
            viewBinding?.ivFbLogin?.visibility = View.GONE
            viewBinding?.ivGoogleLogin?.visibility = View.GONE
        } else {
            if (AppConfig.appType == 5) {
                viewBinding?.ivFbLogin?.visibility = View.VISIBLE
                viewBinding?.ivGoogleLogin?.visibility = View.VISIBLE
            } else {
                viewBinding?.ivFbLogin?.visibility = View.GONE
                viewBinding?.ivGoogleLogin?.visibility = View.GONE
            }
        }

        viewBinding?.tvPasswordLogin?.setOnClickListener { showPasswordLoginDialog(it) }
    }

    override fun initViewBinding(view: View?) {
        viewBinding = ActivityLoginsBinding.bind(view!!)
    }

    /**
     * Returns false for every message, so this callback consumes none of them.
     */
    override fun handleMessage(msg: Message): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The check uses the last login type clicked, not the request code: after a Facebook click
        // every result goes to the Facebook callback manager, and Google results are handled only
        // when loginType is not 2.
        if (loginType == 2) {
            FacebookCallbackFactory.getInstance(AppContextHolder.context).callbackManager
                .onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 9001) {
            handleGoogleSignInResult(data)
        }
    }

    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()
    }

    /**
     * Reached through EasyPermissions once the request below forwards the grant.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsGranted(requestCode, perms)
        if (requestCode == 1000) {
            val locationHelper = LocationHelper.getInstance()
            locationHelper.locationManager =
                AppContextHolder.context.getSystemService("location") as LocationManager
            val criteria = Criteria()
            criteria.accuracy = 2
            criteria.isAltitudeRequired = false
            criteria.bearingAccuracy = 1
            criteria.isBearingRequired = false
            criteria.isCostAllowed = true
            criteria.horizontalAccuracy = 1
            criteria.verticalAccuracy = 1
            criteria.powerRequirement = 2
            criteria.isSpeedRequired = false
            criteria.speedAccuracy = 1
            val providers = locationHelper.locationManager.getProviders(criteria, true)
            // Prefers the network provider over gps when both are enabled; if neither is offered,
            // provider keeps whatever value LocationHelper already held, and no update is
            // requested when that is null.
            if (providers.contains("network")) {
                locationHelper.provider = "network"
            } else if (providers.contains("gps")) {
                locationHelper.provider = "gps"
            }
            val provider = locationHelper.provider
            if (provider != null) {
                // A null looper delivers the single fix to locationListener on the calling
                // thread's looper.
                locationHelper.locationManager.requestSingleUpdate(provider, locationHelper.locationListener, null)
            }
        }
    }

    /**
     * Always reports that no rationale is needed for any permission.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean = false

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls back into onPermissionsGranted on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .statusBarDarkFont(LocaleUtils.isLightMode())
            .init()
    }

    override fun createPresenter(): LoginPresenter? = initPresenter(LoginPresenter::class.java)

    /**
     * Builds the sign notice with clickable links to the privacy and terms pages.
     */
    private fun initPrivacyAndTerms() {
        val privacyText = getString(R.string.privacy_policy)
        val termsText = getString(R.string.terms_service)
        val signNoticeText = getString(R.string.sign_notice, termsText, privacyText)
        val spannableString = SpannableString(signNoticeText)

        // Both texts must appear in the formatted notice; indexOf returns -1 otherwise and setSpan
        // then rejects the range. For "Agree to Terms and Privacy", terms spans 9 to 14 and
        // privacy spans 19 to 26.
        val privacyStart = signNoticeText.indexOf(privacyText)
        val termsStart = signNoticeText.indexOf(termsText)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouterHelper.openWebView(UrlBuilder.getPrivacyPolicyUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@LoginsActivity, R.color.color_login_privacy_service_text)
                ds.isUnderlineText = true
            }
        }, privacyStart, privacyStart + privacyText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouterHelper.openWebView(UrlBuilder.getTermsUrl())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@LoginsActivity, R.color.color_login_privacy_service_text)
                ds.isUnderlineText = true
            }
        }, termsStart, termsStart + termsText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        viewBinding?.tvPolicy?.text = spannableString
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links
        // render but do nothing.
        viewBinding?.tvPolicy?.movementMethod = LinkMovementMethod.getInstance()
        // A zero color makes the tap highlight transparent.
        viewBinding?.tvPolicy?.highlightColor = 0
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onJwtLoginClick(view: View) {
        // Set before the token request so socialLogin and the language screen receive the visitor
        // type.
        loginType = 3
        val jwtGenerate = AppConfig.generateJwt(LocaleUtils.getJwtPayload())
        doThirdLogin(jwtGenerate)
    }

    private fun onGoogleLoginClick(view: View) {
        loginType = 1
        presenter?.googleLogin(this)
    }

    private fun onFacebookLoginClick(view: View) {
        loginType = 2
        presenter?.facebookLogin(this)
    }

    private fun showPasswordLoginDialog(view: View) {
        // The dialog and its listener are created once and reused for later taps.
        if (passwordLoginDialog == null) {
            passwordLoginDialog = PwdLoginDialog()
            passwordLoginDialog?.setOnLoginClickListener(object : PwdLoginDialog.OnLoginClickListener {
                override fun onLogin(userId: String, password: String) {
                    doPasswordLogin(userId, password)
                }
            })
        }
        passwordLoginDialog?.showDialog(this, null)
    }

    /**
     * Parses the Google sign-in result and forwards the ID token.
     */
    private fun handleGoogleSignInResult(data: Intent?) {
        GoogleSignInProvider.getInstance(AppContextHolder.context)
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            val account = task.getResult(ApiException::class.java)
            // A missing account or ID token ends here with no message and no loading indicator.
            account?.idToken?.let { doThirdLogin(it) }
        } catch (e: ApiException) {
            e.printStackTrace()
            // Status 7 shows the network error text, 12501 shows the cancel text, and any other
            // code shows the login error with the numeric code appended.
            when (e.statusCode) {
                7 -> {
                    ToastUtil.getInstance()
                    ToastUtil.getInstance().show(0, getString(R.string.net_error))
                }
                12501 -> {
                    ToastUtil.getInstance()
                    ToastUtil.getInstance().show(R.string.login_cancel)
                }
                else -> {
                    ToastUtil.getInstance()
                    ToastUtil.getInstance().show(0, getString(R.string.login_error) + ", Code = " + e.statusCode)
                }
            }
        }
    }

    private fun doPasswordLogin(userId: String, password: String) {
        AppConfig.showLoading(this)
        presenter?.pwdLogin(userId, password)
    }

    private fun doThirdLogin(token: String) {
        AppConfig.showLoading(this)
        // Setting the value directly requires the main thread; the accessTokenLiveData observer
        // then picks the token up and starts the social login.
        presenter?.accessTokenLiveData?.value = token
    }

    /**
     * Runs socialLogin on executor 0 from DbExecutor instead of the main thread; loginType is read
     * when the task runs, not when it is queued.
     */
    private fun realThirdLogin(token: String) {
        val executor = DbExecutor.getExecutor(0)
        executor.execute { _realThirdLogin(token) }
    }

    private fun _realThirdLogin(token: String) {
        presenter?.socialLogin(this, token, loginType)
    }

    private fun createObserver() {
        presenter?.let {
            it.fbAccessTokenLiveData?.observe(this) { token ->
                onLoginResult(this, token)
            }

            it.fbAccessTokenErrorMsg?.observe(this) { errorMsg ->
                ToastUtil.getInstance()
                ToastUtil.getInstance().show(0, errorMsg ?: "")
            }

            it.loginLiveData?.observe(this, getObserver())

            it.loginErrorCodeLiveData?.observe(this) { code ->
                AppConfig.hideLoading()
                // Only code "7000" produces a message; any other code just hides the loading
                // indicator.
                if ("7000" == code) {
                    ToastUtil.getInstance()
                    ToastUtil.getInstance().show(0, getString(R.string.str_account_canceled))
                }
            }

            it.loginErrorMsgLiveData?.observe(this) { errorMsg ->
                AppConfig.hideLoading()
                // A null message falls back to the generic network error text.
                if (errorMsg == null) {
                    ToastUtil.getInstance()
                    ToastUtil.getInstance().show(R.string.net_error)
                } else {
                    ToastUtil.getInstance()
                    ToastUtil.getInstance().show(0, errorMsg)
                }
            }

            // Ends the login flow by opening the favourite-language screen with type 0 and the
            // login type; a null list is passed on as null.
            it.favLanguageLiveData?.observe(this) { entry ->
                AppConfig.hideLoading()
                val list = entry?.favLanguage?.list
                RouterHelper.getInstance()
                RouterHelper.getInstance().build("/langu/fav/activity")
                    .withInt("type", 0)
                    .withInt("loginType", loginType)
                    .withParcelableArrayList("data", list as java.util.ArrayList<FavLanguage.FavLanguageBean>?)
                    .navigation()
            }

            it.accessTokenLiveData?.observe(this) { token ->
                onLoginEvent(this, token)
            }
        }
    }

    /**
     * Runs on each successful login: it saves the user, records the isRegister flag under
     * "new_user_recommend_", and then requests favourite languages even when userData is null.
     */
    private fun getObserver(): Observer<UserData> = Observer { userData ->
        AppConfig.hideLoading()
        hidePasswordDialog()
        userData?.let {
            saveUserInfos(it)
            UserSession.getInstance().prefs.putBoolean("new_user_recommend_", it.isRegister)
        }
        presenter?.getFavLogIn()
    }

    private fun hidePasswordDialog() {
        // Dismisses only a dialog that exists and is showing.
        passwordLoginDialog?.takeIf { it.isShowing }?.dismissDialog()
    }

    /**
     * The token is always written; profile fields are written only when user is present, with the
     * id stored as a string.
     */
    private fun saveUserInfos(userData: UserData?) {
        if (userData == null) return
        UserSession.getInstance().prefs.putString("user_token", userData.token)
        userData.user?.let { user ->
            AnalyticsTracker.attachUser(this, user.id.toString())
            UserSession.getInstance().prefs.putString("user_name", user.nickname)
            UserSession.getInstance().prefs.putString("user_photo", user.avatar)
            UserSession.getInstance().prefs.putString("user_id", user.id.toString())
            UserSession.getInstance().prefs.putInt("user_gender", user.gender)
            UserSession.getInstance().prefs.putInt("login_type", user.login_type)
            UserSession.getInstance().prefs.putInt("user_role", user.role)
        }
    }

    companion object {
        /** The Facebook access token arrived, or empty when cancelled (app.ui.callbacks.UiStateObserver 1). */
        @JvmStatic
        fun onLoginResult(activity: LoginsActivity, token: String?) {
            // Null and empty tokens are both treated as a cancelled Facebook login.
            if (!token.isNullOrEmpty()) {
                activity.doThirdLogin(token)
            } else {
                ToastUtil.getInstance()
                ToastUtil.getInstance().show(R.string.login_cancel)
            }
        }

        /** A third-party or visitor token to log in with (app.ui.callbacks.AppLifecycleObserver 2). */
        @JvmStatic
        fun onLoginEvent(activity: LoginsActivity, token: String?) = activity.realThirdLogin(token!!)

        /**
         * The JvmStatic companion functions give the click listeners static entry points into the
         * private instance handlers.
         */
        @JvmStatic
        fun onCloseClick(activity: LoginsActivity, view: View?) = activity.onCloseClick(view!!)

        @JvmStatic
        fun onJwtLoginClick(activity: LoginsActivity, view: View?) = activity.onJwtLoginClick(view!!)
    }
}
