/*
 * Drives the home feed screen for a HomeView2: on start it asks for A/B config, languages, the
 * daily check-in box state, the say-hi list and top labels, and passes each result to the view.
 * Anchor lists come from three loaders (by language, home card and label), which all answer
 * through onAnchorList or onAnchorNetError. The check-in countdown shares state among
 * getDayBoxConfig, launchCountDown and onCountDownTick: leftSeconds drops by one each second, and
 * once it falls below zero the timer is disposed and the config is fetched again. onResume
 * refreshes user info and may run the one-time reward and language requests; onDetach unregisters
 * the event bus and stops the countdown.
 */
package com.cb.home.presenter

import android.support.v4.media.b_2
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import util.TimeFormatUtils
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.CommonModel
import com.cb.http.model.HomeModel
import com.cb.http.model.UserModel
import com.cb.http.repository.UserRepo
import com.cb.router.provider.StoreServiceProvider
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.entity.HomeLabelData
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.UserData
import event.EventMessage
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode
import app.home.contract.HomeView2
import net.ResponseObserver
import java.util.concurrent.TimeUnit

class FeedPresenter :BaseUIPresenter<HomeView2>() {

    /**
     * The models are created on first use and bound to the presenter's lifecycle.
     */
    private val homeModel: HomeModel by lazy { HomeModel(lifecycle) }
    private val userModel: UserModel by lazy { UserModel(lifecycle) }
    private val commonModel: CommonModel by lazy { CommonModel(lifecycle) }
    /**
     * Makes doOnResume run its requests only once per presenter; nothing resets it.
     */
    private var isInit: Boolean = false
    /**
     * Filled from sign_turntable_config on each successful check-in fetch; null until then.
     */
    var turntableConfig: List<String>? = null

    /**
     * The running per-second countdown; it is disposed before each new check-in result, when the
     * countdown ends and on detach.
     */
    private var dayBoxCountDown: Disposable? = null
    /**
     * Seconds until the check-in box can be received: null before the first successful fetch, 0
     * meaning it is ready now.
     */
    var leftSeconds: Long? = null
    /**
     * Used until, and whenever, a check-in response has no total_seconds.
     */
    var totalSeconds: Long = 64800L
    /**
     * Language code of the last answer from getAnchorList or getAnchorListForCard, set on any
     * response before the view is called.
     */
    var languageCodeP: String? = null

    /**
     * The event bus is registered first so onReceiveEvent gets events; onDetach unregisters it.
     * Languages are also requested again from doOnResume, so they can be fetched twice.
     */
    override fun start() {
        this.registerEventBus()
        getAbConfig()
        getHomeLanguage()
        getDayBoxConfig()
        getSayHiList()
        getLabelList()
    }
    /**
     * Its only caller is showAblumTips, which onResume calls.
     */
    fun doOnResume() {
        if (isInit) {
            return
        }
        isInit = true
        haveReward()
        getHomeLanguage()
    }
    /**
     * Each resume re-reads the user's info; the one-time reward check also depends on the
     * conditions in showAblumTips.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        showAblumTips()
        getUserInfoData()
    }

    /**
     * 获取用户信息并保存
     */
    private fun getUserInfoData() {
        // A null result leaves both the view and the stored user unchanged.
        userModel.getMineInfo(object : UserModel.Callback<UserData> {
            override fun onResult(data: UserData?) {
                if (data != null) {
                    view?.onMyRole(data.user.role)
                    UserData.saveUser(data)
                }
            }
        })
    }

    /**
     * 是否有奖励
     */
    private fun haveReward() {
        userModel.getAccountInfo(AccountRewardCallback())
    }

    /**
     * 顶部标签列表
     */
    private fun getLabelList() {
        commonModel.getLabelList(object : ResponseObserver<HomeLabelData>(null) {
            override fun handleResponse(serverResponse: BaseResponse<HomeLabelData>?) {
                view?.let {
                    // Only the sub-labels of the first label group are shown; an empty labels list
                    // passes null.
                    it.onLabelList(serverResponse?.data?.labels?.firstOrNull()?.sub)
                }
            }
            override fun handleError(e: Throwable?) {
                // An error clears the labels the same way an empty response does.
                view?.onLabelList(null)
            }
        })
    }

    /**
     * 获取sayhi
     */
    private fun getSayHiList() {
        homeModel.getSayHiList(object : ResponseObserver<SayHiData>(null) {
            override fun handleResponse(serverResponse: BaseResponse<SayHiData>?) {
                // The takeIf/run chain reaches the view only for a successful response with a
                // non-empty list; failures, empty lists and errors do nothing.
                serverResponse?.takeIf {
                    it.isSuccess
                }.run {
                    this?.let {
                        if (serverResponse?.data?.list.isNullOrEmpty()) {
                        } else {
                            view?.onSayHi(serverResponse?.data, false)
                        }

                    }
                }
            }

            override fun handleError(e: Throwable?) {
            }
        })
    }


    /**
     * 获取主播列表
     *
     * @param pageIndex       页数
     * @param currentLanCode  语言code
     */
    fun getAnchorList(pageIndex: Int, currentLanCode: String?, isSayHi: Boolean, labelId: Int) {
        // A null language code is sent as an empty string.
        homeModel.loadLanguageList(pageIndex,
            currentLanCode?:"" ,labelId,object : ResponseObserver<AnchorListData>(null) {
                override fun handleResponse(serverResponse: BaseResponse<AnchorListData>?) {
                    languageCodeP = currentLanCode
                    serverResponse?.data?.let {
                        // A total of zero or less shows recommend_list flagged true, e.g. total 0;
                        // total 12 shows list flagged false. A null data body skips the view.
                        if (it.total <= 0) {
                            view?.onAnchorList(
                                isSayHi,
                                serverResponse.data?.recommend_list,
                                true
                            )
                        } else {
                            view?.onAnchorList(
                                isSayHi,
                                serverResponse.data?.list,
                                false
                            )
                        }
                    }
                }

                override fun handleError(e: Throwable?) {
                    view?.onAnchorNetError()
                }
            })
    }

    /**
     * 获取首页数据
     */
    fun getAnchorListForCard(pageIndex: Int, currentLanCode: String?,isSayHi: Boolean) {
        // Unlike getAnchorList, the flag comes from isRecommend, and a null data body still
        // reaches the view as a null list with false.
        homeModel.loadHome(pageIndex, object : ResponseObserver<AnchorListData>(null) {
            override fun handleResponse(serverResponse: BaseResponse<AnchorListData>?) {
                languageCodeP = currentLanCode
                view?.onAnchorList(isSayHi,serverResponse?.data?.list,serverResponse?.data?.isRecommend == true)
            }

            override fun handleError(e: Throwable?) {
                view?.onAnchorNetError()
            }
        }, currentLanCode?:"")
    }

    /**
     * 获取主播列表
     *
     * @param lang  语言
     */
    fun getAnchorListHoldU(pageIndex: Int, lang: String?, isSayHi: Boolean, labelId: Int) {
        // The list is always passed as not recommended, and unlike the other two loaders this one
        // leaves languageCodeP unchanged.
        homeModel.loadLabelList(
            pageIndex,
            lang?:"",
            labelId,
            object : ResponseObserver<AnchorListData>(null) {
                override fun handleResponse(serverResponse: BaseResponse<AnchorListData>?) {
                    view?.onAnchorList(isSayHi,serverResponse?.data?.list,false)
                    }
                override fun handleError(e: Throwable?) {
                    view?.onAnchorNetError()
                }
            })
    }

    /**
     * 获取语言列表
     */
    private fun getHomeLanguage() {
        // Both lists reach the view even for an unsuccessful response; a missing data body gives
        // two nulls, as an error does.
        homeModel.getHomeLanguage(object : ResponseObserver<CountryData>(null) {
            override fun handleResponse(serverResponse: BaseResponse<CountryData>?) {
                val countryList: List<CountryBean>? =
                    serverResponse?.data?.languages
                view?.let {
                    val newCountryList = serverResponse?.data?.new_languages
                    it.onLanguageList(
                        countryList, newCountryList
                    )
                }
            }

            override fun handleError(e: Throwable?) {
                view?.onLanguageList(null,null)
            }
        })
    }

    /**
     * 点赞和喜欢
     * @param uId
     * @param isLike
     * @param likeNum
     */
    fun likeOrUnLike(uId: String?, isLike: Boolean, likeNum: Int) {
        // Ids that are null, empty or have any non-digit character are dropped with no view
        // callback.
        if (uId.isNullOrEmpty() || !TextUtils.isDigitsOnly(uId)) {
            return
        }

        // LikeResultCallback turns the response into the toggled state and count for the view.
        userModel.recordProfileVisit(uId, "single_list_page", LikeResultCallback(isLike, likeNum, this, uId))

    }

    /**
     * 对主播sayhi
     * @param anchorIdList
     */
    fun sayHi(anchorIdList: List<Int>) {
        // SayHiCallback ignores both result and error, so the view hears nothing back.
        homeModel.queryAnchors(anchorIdList, SayHiCallback())
    }

    /**
     * 相册提示
     */
    fun showAblumTips() {
        // doOnResume runs when the album tip flag is set or the user type is not 4; for type 4
        // without the flag it is skipped and isInit stays false, so a later resume can still
        // trigger it.
        if (UserSession.getInstance().prefs.getBoolean(
                "open_album_tip",
                false
            ) || UserSession.getInstance().userType != 4
        ) {
            doOnResume()
        }
    }

    /**
     * 刷新签到信息
     */
    fun refreshDayBoxConfig() {
        // Any running countdown is replaced when the new result arrives.
        getDayBoxConfig()
    }

    /**
     * 签到信息
     */
    private fun getDayBoxConfig() {

        val callback = object : ResponseObserver<DayBoxConfig>(null) {
            override fun handleResponse(serverResponse: BaseResponse<DayBoxConfig>?) {
                if (serverResponse?.isSuccess ==true) {

                    // Disposing first keeps a single interval running when fetches overlap or the
                    // countdown restarts.
                    dayBoxCountDown?.dispose()
                    // A missing next_seconds counts as 0, i.e. ready to receive.
                    leftSeconds = serverResponse.data?.next_seconds ?: 0
                    totalSeconds = serverResponse.data?.total_seconds ?: 64800L
                    turntableConfig = serverResponse.data?.sign_turntable_config

                    leftSeconds?.let {
                        // E.g. next_seconds 90 shows 90000 ms formatted and starts ticking; 0
                        // shows "Receive" with no timer.
                        if (it != 0L) {
                            val remaining: String = TimeFormatUtils.formatDuration(it * 1000)

                            view?.onDayBoxConfig(false, remaining)
                            launchCountDown()
                        } else {
                            view?.onDayBoxConfig(true, "Receive")
                        }
                    }

                }
            }

            override fun handleError(e: Throwable?) {
            }
        }
        UserRepo.getDayBoxConfig(callback)
    }

    /**
     * 获取配置
     */
    private fun getAbConfig() {
        UserRepo.getAbConfig(AbConfigCallback())
    }

    /**
     * 开启签到倒计时
     */
    private fun launchCountDown() {
        // The interval first fires after one second and then every second, each tick calling
        // onCountDownTick with this presenter.
        dayBoxCountDown = b_2.d(
            Observable.interval(
                1,
                1,
                TimeUnit.SECONDS
            )
        ).subscribe { onCountDownTick(this, it) }
    }

    /**
     * Delivered on the main thread; only code 9001 is handled and every other code is ignored.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: EventMessage) {
        when (event.code) {
            9001 -> {
                StoreServiceProvider.clearNewPkgProduct()
            }
        }
    }

    /**
     * Stopping the countdown keeps ticks from reaching a detached presenter or starting new
     * fetches.
     */
    override fun onDetach() {
        unRegisterEventBus()
        dayBoxCountDown?.dispose()
    }

    companion object {
        /**
         * Asserts both arguments non-null, so a null presenter or tick value throws
         * NullPointerException.
         */
        @JvmStatic
        fun onHeartBeatTick(presenter: FeedPresenter?, aLong: Long?) = onCountDownTick(presenter!!, aLong!!)

        /**
         * 倒计时每秒回调，结束后重新拉取签到信息
         */
        private fun onCountDownTick(presenter: FeedPresenter, aLong: Long) {
            // A null leftSeconds stays null, which skips the display and goes straight to a
            // re-fetch below.
            presenter.leftSeconds = presenter.leftSeconds?.let { it - 1 }

            presenter.leftSeconds?.let {
                // E.g. from 1 the tick shows 0 and keeps running; the next tick reaches -1,
                // disposes the timer and re-fetches, so zero is shown for a full second.
                if (it >= 0) {
                    val remaining: String = TimeFormatUtils.formatDuration(
                        it * 1000
                    )
                    presenter.view?.onDayBoxConfig(false, remaining)
                    return
                }
            }

            // The re-fetch either starts a fresh countdown or shows the "Receive" state.
            presenter.dayBoxCountDown?.dispose()
            presenter.getDayBoxConfig()
        }
    }


}
