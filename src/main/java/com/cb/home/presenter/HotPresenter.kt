/*
 * Drives a home list screen. On start it loads three things: the language list, the daily box
 * config and the label groups. Each resume reloads the user's info. Results reach the attached
 * LiteHomeView only through its callbacks, and most failures pass null. The daily box config sets
 * leftSeconds, which a one-second timer counts down and shows; when it drops below zero the timer
 * is dropped and the config is fetched again, so the fetch and the timer feed each other in a
 * loop. Anchor list loads and like toggles are started by the view with page and filter values it
 * owns.
 */
package com.cb.home.presenter

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.CommonModel
import com.cb.http.model.HomeModel
import com.cb.http.model.UserModel
import com.cb.http.repository.UserRepo
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.entity.HomeLabelData
import com.net.httpworker.entity.UserData
import config.AppConfig
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import net.ResponseObserver
import app.home.contract.LiteHomeView
import util.TimeFormatUtils

class HotPresenter : BaseUIPresenter<LiteHomeView>() {

    //当前切换的国家
    var languageCodeP : String? = null
    //是否开启广告
    var isShowAd: Boolean = false
    /**
     * Holds the running countdown so a new config or onDetach can stop it; replaced each time
     * launchCountDown runs.
     */
    private var dayBoxCountDown: Disposable? = null
    /**
     * Seconds until the daily box is ready; null until the first successful config response, and 0
     * means it can be received now.
     */
    var leftSeconds: Long? = null
    /**
     * Starts at 64800 (18 hours) and is reset to that when a config response lacks total_seconds.
     */
    var totalSeconds: Long = 18L * 60L * 60L
    var turntableConfig: List<String>? = null

    //语言code
    val countryCodeLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    private val homeModel by lazy {
        HomeModel(lifecycle)
    }

    private val userModel by lazy {
        UserModel(lifecycle)
    }

    private val commonModel by lazy {
        CommonModel(lifecycle)
    }

    /**
     * The three loads run independently and none waits on another, so their view callbacks may
     * arrive in any order.
     */
    override fun start() {
        getHomeLanguage()
        getDayBoxConfig()
        getLabelList()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Refetches on every resume so the role shown and the saved user are reloaded each time
        // the screen returns.
        getUserInfoData()
    }

    override fun onDetach() {
        // Stops the countdown so no further ticks reach the view or trigger another config fetch.
        dayBoxCountDown?.dispose()
    }

    /**
     * 获取用户信息
     **/
    private fun getUserInfoData() {
        userModel.getMineInfo(object : UserModel.Callback<UserData> {
            override fun onResult(result: UserData?) {
                if (result != null) {
                    // A null result is ignored: neither the view nor the saved user changes.
                    view?.onMyRole(result.user.role)
                    UserData.saveUser(result)
                }
            }
        })
    }

    private fun getHomeLanguage() {
        homeModel.apply {
            subscribeWithCallback(
                homeService.getLanguageList(AppConfig.appId),
                lifecycle, object : ResponseObserver<CountryData>(null) {
                    override fun handleResponse(response: BaseResponse<CountryData>?) {
                        view?.onLanguageList(response?.data?.languages, response?.data?.new_languages)
                    }

                    override fun handleError(e: Throwable?) {
                        // Passing null for both lists tells the view that no language data came
                        // back.
                        view?.onLanguageList(null, null)
                    }
                })
        }
    }

    // Counts the remaining seconds down once per second; reloads the config when it runs out
    private fun launchCountDown() {
        val observable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
        dayBoxCountDown = android.support.v4.media.b_2.d(observable)
            .subscribe {
                // Example: with leftSeconds at 2, the ticks show 1 and 0, and the third tick gives
                // -1, which stops this timer and fetches the config again; a null leftSeconds
                // stays null and goes straight to the else branch.
                leftSeconds = leftSeconds?.minus(1)
                if (null != leftSeconds && leftSeconds!! >= 0) {
                    val seconds = TimeFormatUtils.formatDuration(((leftSeconds ?: 0) * 1000))
                    view?.onDayBoxConfig(false, seconds)
                } else {
                    dayBoxCountDown?.dispose()
                    getDayBoxConfig()
                }
            }
    }

    private fun getDayBoxConfig() {
        UserRepo.getDayBoxConfig(object : ResponseObserver<DayBoxConfig>(null) {
            override fun handleResponse(response: BaseResponse<DayBoxConfig>?) {
                if (response != null && response.isSuccess) {
                    // Stops any running countdown first so a refresh never leaves two timers
                    // decrementing leftSeconds at once.
                    dayBoxCountDown?.dispose()
                    // A missing next_seconds becomes 0, which shows the box as ready to receive.
                    leftSeconds = response.data?.next_seconds ?: 0
                    totalSeconds = response.data?.total_seconds ?: (18L * 60L * 60L)
                    turntableConfig = response.data?.sign_turntable_config
                    if (leftSeconds == 0L) {
                        view?.onDayBoxConfig(true, "Receive")
                    } else {
                        val seconds = TimeFormatUtils.formatDuration(((leftSeconds ?: 0) * 1000))
                        // The label is shown here once so it appears before the first tick, one
                        // second later.
                        view?.onDayBoxConfig(false, seconds)
                        launchCountDown()
                    }
                }
            }

            // Errors change nothing: leftSeconds, the view and any timer stay as they were.
            override fun handleError(e: Throwable?) {}
        })
    }


    /**
     * The running countdown is replaced only when the new response is successful.
     */
    fun refreshDayBoxConfig() {
        getDayBoxConfig()
    }

    private fun getLabelList() {
        commonModel.apply {
            subscribeWithCallback(commonService.getHomeLabels(AppConfig.appId), lifecycle, object : ResponseObserver<HomeLabelData>(null) {
                override fun handleError(e: Throwable?) {
                    view?.onLabelList(null)
                }

                override fun handleResponse(response: BaseResponse<HomeLabelData>?) {
                    // Only the sub labels of the first label group are shown; an empty labels list
                    // passes null.
                    view?.onLabelList(response?.data?.labels?.firstOrNull()?.sub)
                }
            })
        }
    }

    fun getAnchorList(page: Int, languageCode: String?, isRefresh: Boolean, labelId: Int) {
        // A null language code is sent as an empty string.
        homeModel.loadLanguageList(page, languageCode ?: "", labelId, object : ResponseObserver<AnchorListData>(null) {
            override fun handleError(e: Throwable?) {
                view?.onAnchorNetError()
            }

            override fun handleResponse(response: BaseResponse<AnchorListData>?) {
                languageCodeP=languageCode
                response?.data?.let {
                    // With no matching anchors, the recommendation list is shown with true as the
                    // third argument; a null data body gives no view call at all.
                    if (it.total <= 0) {
                        view?.onAnchorList(isRefresh, response.data?.recommend_list, true)
                    } else {
                        view?.onAnchorList(isRefresh, response.data?.list, false)
                    }
                }
            }
        })
    }

    fun getAnchorListForCard(page: Int, languageCode: String?, isRefresh: Boolean) {
        homeModel.loadHome(page, object : ResponseObserver<AnchorListData>(null) {
            override fun handleError(e: Throwable?) {
                view?.onAnchorNetError()
            }

            override fun handleResponse(response: BaseResponse<AnchorListData>?) {
                languageCodeP=languageCode
                // Unlike getAnchorList, the recommend flag comes from the response (false if
                // missing), and a null body still reaches the view as a null list.
                view?.onAnchorList(isRefresh, response?.data?.list, response?.data?.isRecommend ?: false)
            }
        }, languageCode ?: "")
    }

    fun getAnchorListHoldU(page: Int, languageCode: String?, isRefresh: Boolean, labelId: Int) {
        homeModel.loadLabelList(page, languageCode ?: "", labelId, object : ResponseObserver<AnchorListData>(null) {
            override fun handleError(e: Throwable?) {
                view?.onAnchorNetError()
            }

            override fun handleResponse(response: BaseResponse<AnchorListData>?) {
                // Does not update languageCodeP, unlike the other two anchor loads.
                view?.onAnchorList(isRefresh, response?.data?.list, false)
            }
        })
    }

    fun likeOrUnLike(userId: String?, isLike: Boolean, likeNum: Int) {
        // Empty ids or ids with any non-digit character are dropped without a request or a view
        // callback.
        if (userId.isNullOrEmpty() || !TextUtils.isDigitsOnly(userId)) {
            return
        }
        // The outcome is reported later by LikeCallback, which gets this presenter so it can reach
        // the view.
        userModel.recordProfileVisit(userId,"single_list_page", LikeCallback(isLike, likeNum, this, userId))
    }
}
