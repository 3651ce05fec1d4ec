/*
 * Drives the home screen by fetching data through the user, home and common models and handing the
 * results to the attached HomeView or to LiveData fields that others observe. start registers for
 * bus events and loads the AB config, which always ends in a list refresh. Each lifecycle resume
 * goes through showAblumTips to doOnResume. The isInit flag makes the one-time batch (reward
 * check, language list, new-user pack and sign-in config) run at most once per presenter. onDetach
 * unregisters from the event bus, pairing with start.
 */
package com.cb.home.presenter

import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.CommonModel
import com.cb.http.model.HomeModel
import com.cb.http.model.UserModel
import com.cb.http.repository.UserRepo
import com.cb.router.provider.StoreServiceProvider
import com.net.httpworker.entity.AbConfig
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.SignInConfig
import com.net.httpworker.entity.profile.AccountData

import java.util.Locale

import la.AbTestHelper
import session.UserSession

import org.greenrobot.eventbus.Subscribe as EventSubscribe

import org.greenrobot.eventbus.ThreadMode

import app.home.contract.HomeView

import net.ResponseObserver

import event.EventMessage

import config.AppConfig

import request.RequestParams

class HomePresenter : BaseUIPresenter<HomeView>() {

    /**
     * Set on the first pass through doOnResume, so repeated resumes skip the one-time batch for
     * the life of this presenter.
     */
    private var isInit = false
    /**
     * Each model is built from lifecycle on first use, and its requests are tied to that
     * lifecycle.
     */
    private val homeModel by lazy { HomeModel(lifecycle) }
    private val userModel by lazy { UserModel(lifecycle) }
    private val commonModel by lazy { CommonModel(lifecycle) }

    /**
     * Filled synchronously from StoreServiceProvider, on the first resume and again after an event
     * with code 9001.
     */
    val productLiveData: MutableLiveData<Product> by lazy { MutableLiveData<Product>() }
    /**
     * Only ever set to 1, and only when an event with code 9001 arrives.
     */
    val stopCountDown: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val languageData: MutableLiveData<CountryData> by lazy { MutableLiveData<CountryData>() }

    fun getRecommendAnchor() {

    }

    private fun getAbConfig() {
        UserRepo.getAbConfig(object : ResponseObserver<AbConfig>() {
            override fun handleResponse(response: BaseResponse<AbConfig>?) {
                // On success, testMode is "a" only when index_list equals "double_list". Any other
                // value gives "b", and so does null data, because the nullable equals returns
                // false. For example, "double_list" gives "a" and "single" gives "b".
                if (response?.isSuccess == true) {
                    Log.i("HomePresenter", "testMode:" + if (response.data?.index_list.equals("double_list")) "a" else "b")
                    AbTestHelper.instance.testMode = if (response.data?.index_list.equals("double_list")) "a" else "b"
                    view?.refreshList()
                } else {
                    // A failed response leaves testMode unchanged but still refreshes the list, so
                    // the view refreshes on every outcome.
                    view?.let {
                        val homeListMode: String = AbTestHelper.instance.abTest.getString("home_list", "a").lowercase(Locale.getDefault())
                        it.refreshList()
                    }
                }
            }

            override fun handleError(error: Throwable?) {
                view?.let {
                    val homeListMode: String = AbTestHelper.instance.abTest.getString("home_list", "a").lowercase(Locale.getDefault())
                    it.refreshList()
                }
            }
        })

    }

    /**
     * 获取国家地区列表
     */
    private fun getHomeLanguage() {
        homeModel.subscribeWithCallback(homeModel.homeService.getLanguageList(AppConfig.appId), homeModel.lifecycle, object : ResponseObserver<CountryData>() {
            override fun handleError(error: Throwable?) {
            }

            override fun handleResponse(response: BaseResponse<CountryData>?) {
                // Only a successful response updates languageData, so errors and failures keep any
                // earlier value.
                if (response != null && response.isSuccess) {
                    languageData.value = response.data
                }
            }
        })
    }


    private fun getRechargeNewUserPackData() {
        // Uses setValue, so it must run on the main thread. Both callers (doOnResume and the
        // MAIN-mode event handler) run there.
        productLiveData.value = StoreServiceProvider.getNewPackProduct()

    }

    fun sayHi(anchorIdList: MutableList<Int>) {
        // The request is sent without any handling, because EmptyCallback discards its result.
        homeModel.queryAnchors(anchorIdList, EmptyCallback())
    }

    private fun haveReward() {
        userModel.getAccountInfo(object : ResponseObserver<AccountData>() {
            override fun handleResponse(response: BaseResponse<AccountData>?) {
                if (response != null && response.isSuccess) {
                    val data = response.data ?: return
                    // The dialog shows at most once for these prefs. For example, seconds=0 and
                    // free_cards=2 passes the check, the dialog shows, and the flag is then
                    // stored, which blocks it on later calls.
                    if ((data.seconds > 0 || data.free_cards > 0) && !UserSession.getInstance().prefs.getBoolean("user_is_reward_", false)) {
                        view?.showRewardDialog()
                        UserSession.getInstance().prefs.putBoolean("user_is_reward_", true)
                    }
                }
            }

            override fun handleError(error: Throwable?) {
            }
        })

    }

    private fun getSignInConfig() {
        commonModel.subscribeWithCallback(commonModel.commonService.getSignInConfig(RequestParams().build()), commonModel.lifecycle, object : ResponseObserver<SignInConfig>() {
            override fun handleResponse(response: BaseResponse<SignInConfig>?) {
                Log.i("HomePresenter", "first:${response?.data?.first}")
                Log.i("HomePresenter", "checkin:${response?.data?.checkin}")
                // showSignIn is called for any response, including null data, as long as a view is
                // attached. The response fields are only logged.
                view?.let {
                   val data = response?.data
                    it.showSignIn()
                }
            }

            override fun handleError(error: Throwable?) {
                Log.e("HomePresenter", "e:${error?.message}")

            }
        })
    }

    fun doOnResume() {
        if (!isInit) {
            isInit = true
            haveReward()
            getRecommendAnchor()
            getHomeLanguage()
            getRechargeNewUserPackData()
            getSignInConfig()
        }
    }

    override fun start() {
        // Registration is needed for onReceiveEvent to get events. onDetach undoes it.
        registerEventBus()
        getAbConfig()

        Log.d("TAG", "start: isInit=" + isInit)

    }

    override fun onDetach() {
        unRegisterEventBus()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage) {
        // Events with any other code are ignored. The cached pack is cleared before it is
        // reloaded, so productLiveData gets the provider's value after clearing.
        if (event.code == 9001) {
            stopCountDown.value = 1
            StoreServiceProvider.clearNewPkgProduct()
            getRechargeNewUserPackData()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        showAblumTips()
    }

    fun showAblumTips() {
        // doOnResume is skipped only when the flag is false and userType is 4. Every other case
        // goes on to it, and there the isInit guard still limits the batch to one run.
        if (!UserSession.getInstance().prefs.getBoolean("open_album_tip", false) && UserSession.getInstance().userType == 4) {
            return
        } else {
            doOnResume()
        }
    }
}
