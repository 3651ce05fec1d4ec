/*
 * Decides where the app goes after the splash screen: after a short wait it either refreshes a
 * stored session or runs a visitor login, then sends the view to the main screen, registration or
 * language selection. start() launches a coroutine that waits 1.5 s and then branches on whether
 * UserSession holds a token. A login reply goes through LoginCallback, which saves user fields
 * into UserSession prefs and then asks for the favourite-language state. PlainListCallback turns
 * that reply into one of the view's navigation calls. Every request goes through the lazily
 * created UserModel, and each callback keeps the presenter to reach its view.
 */
package com.cb.home.presenter

import activity.AppContextHolder
import analytics2.AnalyticsTracker
import android.text.TextUtils
import android.util.Log
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.cb.http.repository.UserRepo
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.SystemConfigData
import com.net.httpworker.entity.UserData
import config.AppConfig
import app.home.contract.SplashView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ResponseObserver
import observer.TokenObserver
import request.RequestParams
import valvato.SchedulerTransformer
import storage.LanguageCache
import session.UserSession
import util.LocaleUtils
import util.LocationHelper

class SplashPresenter : BaseUIPresenter<SplashView>() {

    /**
     * Created on first use, so getLifecycle() is read only when the first request is made; this
     * lifecycle is passed back into every subscribeWithCallback call below.
     */
    private val userModel: UserModel by lazy {
        UserModel(lifecycle = getLifecycle())
    }

    override fun onDetach() {
    }

    override fun start() {
        // The analytics distinct id is sent to AppsFlyer as extra data; an empty string stands in
        // when thinkingAnalytics is null, so the map never holds null.
        val extra = HashMap<String, Any>().apply {
            put("ta_distinct_id", AnalyticsTracker.thinkingAnalytics?.distinctId ?: "")
        }
        AnalyticsTracker.appsFlyer?.setAdditionalData(extra)
        viewModelScope.launch(Dispatchers.Main) {
            delay(1500)
            // A stored token means an existing session: refresh it, load config and language
            // state, and tag analytics with the stored uid. With no token, a visitor login is run
            // instead.
            if (!TextUtils.isEmpty(UserSession.getInstance().getToken())) {
                val observer = TokenObserver()
                // The refresh result goes only to TokenObserver, and nothing waits for it, so
                // getFavLanguageList can route the view before the refresh completes.
                UserRepo.profileService.getUserToken(RequestParams().build())
                    .compose(SchedulerTransformer())
                    .subscribe(observer)
                getConfig()
                getFavLanguageList()
                AnalyticsTracker.attachUser(AppContextHolder.context, UserSession.getInstance().uid)
            } else {
                // The language is passed as a lambda and read inside login just before the request
                // is built.
                login {
                    LanguageCache.instance.getLanguageCode()
                }
            }
        }
    }
    /**
     * Handles the social-login reply: a successful reply continues to getFavLanguageList, while a
     * failed reply or an error sends the view to registration.
     */
    private class LoginCallback internal constructor(private val presenter: SplashPresenter) : ResponseObserver<UserData>(null) {
        override fun handleResponse(response: BaseResponse<UserData>?) {
            Log.i("SplashPresenter", "login onSuccess$response")
            // 登录后设置新的用户id
            response?.data?.user?.let { user ->
                AnalyticsTracker.attachUser(AppContextHolder.context, "${user.id}")
            }
            // User data is saved whenever it is non-null, even if isSuccess is false.
            presenter.saveUserInfos(response?.data)
            if (response != null && response.isSuccess) {
                presenter.getFavLanguageList()
            } else {
                presenter.view?.toRegister()
            }
            // 判断是否是注册
            val isRegister = response?.data?.isRegister==true
            if (isRegister) {
                val map = mutableMapOf<String, Any>()
                map["login_type"] = "visitor_login"
                AnalyticsTracker.trackEvent("register", map)
            }
        }

        override fun handleError(e: Throwable?) {
            Log.e("SplashPresenter", "login onFailure${e?.message}")
            presenter.view?.toRegister()
        }
    }

    private fun login(getLang: () -> String) {
        val language = getLang()
        val thirdToken = AppConfig.generateJwt(LocaleUtils.getJwtPayload())
        userModel.subscribeWithCallback(
            userModel.loginService
            .socialLogin(RequestParams().apply {
                // RequestParams.put takes the value first and the key second.
                put(3, "type_id")
                // 第三方 token
                put(thirdToken, "third_token")
                put(language, "favorite_language")
                put(LocationHelper.getInstance().getLocation(), "location")
            }.build()), userModel.lifecycle, LoginCallback(this)
        )
    }

    /**
     * Writes the token and register flag, then the profile fields only when user is non-null; null
     * data leaves every stored value untouched. The user id is stored as a string.
     */
    private fun saveUserInfos(data: UserData?) {
        if (data == null) {
            return
        }
        UserSession.getInstance().prefs.putString("user_token", data.token)
        UserSession.getInstance().prefs.putBoolean("new_user_recommend_", data.isRegister)


        data.user?.let {
            UserSession.getInstance().prefs.putString("user_name", it.nickname)
            UserSession.getInstance().prefs.putString("user_photo", it.avatar)
            UserSession.getInstance().prefs.putString("user_id", "" + it.id)
            UserSession.getInstance().prefs.putInt("user_gender", it.gender)
            UserSession.getInstance().prefs.putInt("login_type", it.login_type)
            UserSession.getInstance().prefs.putInt("user_role", it.role)
        }
    }

    /**
     * Errors are ignored, and a missing flag leaves the stored is_show_discover value as it was.
     */
    private class DiscoverConfigCallback internal constructor() :
        ResponseObserver<SystemConfigData>(null) {
        override fun handleError(e: Throwable?) {
        }

        override fun handleResponse(response: BaseResponse<SystemConfigData>?) {
            val discoverIsOpen = response?.data?.isDiscover_is_open
            if (discoverIsOpen != null) {
                UserSession.getInstance().prefs.putBoolean("is_show_discover", discoverIsOpen)
            }
        }
    }

    private fun getConfig() {
        userModel.subscribeWithCallback(
            (userModel.configService)
                .getSystemConfig(
                    RequestParams()
                        .build()
                ),
            userModel.lifecycle,
            DiscoverConfigCallback()
        );
    }

    /**
     * Chooses the final screen from the language reply. A failed reply, null data or an error all
     * fall back to toMain, so every outcome ends in a navigation call.
     */
    private class PlainListCallback internal constructor(private val presenter: SplashPresenter) : ResponseObserver<FavLanguage>(null) {
        override fun handleResponse(response: BaseResponse<FavLanguage>?) {
            val data = response?.data
            if (response != null && data != null && response.isSuccess) {
                // 是否设置过偏好语言,设置过->处理多语言->进首页
                if (data.isIs_set) {
                    LanguageCache.instance.setLanguage(data.selectLanguage)
                    presenter.view?.toMain()
                } else {// 没有设置过语言偏好
                    presenter.view?.toSetFavLanguage(data.list)
                }
            } else {
                presenter.view?.toMain()
            }
        }

        override fun handleError(e: Throwable?) {
            presenter.view?.toMain()
        }
    }

    private fun getFavLanguageList() {
        userModel.getFavLanguage(PlainListCallback(this))
    }

    /**
     * Any delivered response saves the code locally and reports success, whatever its isSuccess;
     * only an error reports failure.
     */
    private class FavLanguageSetCallback(
        private val code: String,
        private val presenter: SplashPresenter
    ) : ResponseObserver<Any>(null) {
        override fun handleResponse(response: BaseResponse<Any>?) {
            LanguageCache.instance.setLanguage(code)
            presenter.view?.favSetLanguageSuccess()
        }

        override fun handleError(e: Throwable?) {
            presenter.view?.favSLanguageFailed()
        }

    }

    //设置偏好语言
    fun setFavLanguage(code: String?) {
        // A null or empty code fails at once, without a network call.
        if (code.isNullOrEmpty()) {
            view?.favSLanguageFailed()
        } else {
            userModel.setFavoriteLanguage(code, FavLanguageSetCallback(code, this))
        }
    }
}
