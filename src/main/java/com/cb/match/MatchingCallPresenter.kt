/*
 * Loads the data a matching screen needs and hands each result to its own MutableLiveData for
 * observers to read. start() sends five separate requests: match info, account balance, VIP
 * diamond task, recommended anchor and sign-in config. Each callback writes only to its own
 * LiveData, so the results can arrive in any order. receivedDiamonds() and startMatch() run only
 * when called. startMatch also stores the first matched anchor's id in anchorId. Two boolean flags
 * in UserSession prefs make sure the new-user recommendation and the account reward are each
 * published only once.
 */
package com.cb.match

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.cb.base.framework.BaseNoUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.CallModel
import com.cb.http.model.CommonModel
import com.cb.http.model.HomeModel
import com.cb.http.model.UserModel
import com.net.httpworker.entity.ConstellationUserList
import com.net.httpworker.entity.MatchingInfoData
import com.net.httpworker.entity.SayHiData
import com.net.httpworker.entity.SignInConfig
import com.net.httpworker.entity.VipTaskData
import com.net.httpworker.entity.profile.AccountData

import session.UserSession

import net.ResponseObserver

import request.RequestParams

class MatchingCallPresenter : BaseNoUIPresenter() {

    /**
     * Each model is created on first use with the presenter's lifecycle. That same lifecycle is
     * passed back into subscribeWithCallback with every request that model makes.
     */
    private val callModel: CallModel by lazy {
        CallModel(lifecycle)
    }

    private val userModel: UserModel by lazy {
        UserModel(lifecycle)
    }

    private val homeModel: HomeModel by lazy {
        HomeModel(lifecycle)
    }

    private val commonModel: CommonModel by lazy {
        CommonModel(lifecycle)
    }

    /**
     * Every callback below assigns to these fields with .value, which is LiveData.setValue, so
     * those callbacks must run on the main thread.
     */
    val matchingInfoLiveData by lazy {
        MutableLiveData<MatchingInfoData>()
    }

    val needShowFreeCall by lazy {
        MutableLiveData<Boolean>()
    }

    val receivedDiamondSuccess by lazy {
        MutableLiveData<Boolean>()
    }

    val vipDiamondsTask by lazy {
        MutableLiveData<VipTaskData>()
    }

    val recommendData by lazy {
        MutableLiveData<SayHiData>()
    }

    val accountLiveData by lazy {
        MutableLiveData<Int>()
    }

    val signInConfigData by lazy {
        MutableLiveData<SignInConfig>()
    }

    val matchedAnchorLiveData by lazy {
        MutableLiveData<ConstellationUserList.ConstellationAnchor>()
    }

    /**
     * Only startMatch sets this, from the id of the first anchor in a successful, non-empty
     * result. It stays null until then, and a later empty or failed match keeps the old id.
     */
    var anchorId: String? = null
        private set;


    override fun onDetach() {

    }

    /**
     * None of these requests depends on another's result, so the order of these calls does not
     * matter.
     */
    override fun start() {
        getMatchInfo()
        getUserAccountInfo()
        getDiamondTask()
        getRecommendAnchor()
        getSignInConfig()
    }

    private fun getSignInConfig() {
        val params = RequestParams()

        commonModel.subscribeWithCallback(commonModel.commonService.getSignInConfig(params.build()),
                commonModel.lifecycle,
                object : ResponseObserver<SignInConfig>(null) {
                    override fun handleError(throwable: Throwable?) {
                        Log.i("HomePresenter", "e:${throwable?.message}")
                    }

                    override fun handleResponse(baseResponse: BaseResponse<SignInConfig>?) {
                        Log.i("HomePresenter", "first:${baseResponse?.data?.first}")
                        Log.i("HomePresenter", "checkin:${baseResponse?.data?.checkin}")
                        // A response with no data publishes null. An error is only logged and
                        // leaves signInConfigData unchanged.
                        signInConfigData.value = baseResponse?.data
                    }
                })
    }

    private fun getRecommendAnchor() {
        val params = RequestParams()
        homeModel.subscribeWithCallback(homeModel.homeService.getRecommendAnchors(params.build()), homeModel.lifecycle, object : ResponseObserver<SayHiData>(null) {
            override fun handleError(throwable: Throwable?) {
            }

            override fun handleResponse(baseResponse: BaseResponse<SayHiData>?) {
                baseResponse?.let {
                    // The recommendation is shown only once, then the flag is cleared
                    var isNewUserRecommend = UserSession.getInstance().prefs.getBoolean("new_user_recommend_", false)
                    if (baseResponse.isSuccess && isNewUserRecommend) {
                        recommendData.value = baseResponse.data
                        UserSession.getInstance().prefs.putBoolean("new_user_recommend_", false)
                    }
                }
            }

        })
    }

    private fun getUserAccountInfo() {
        userModel.getAccountInfo(object : ResponseObserver<AccountData>(null) {
            override fun handleError(throwable: Throwable?) {
            }

            override fun handleResponse(baseResponse: BaseResponse<AccountData>?) {
                baseResponse?.let {
                    if (baseResponse.isSuccess && baseResponse.data != null) {
                        var seconds = baseResponse.data!!.seconds
                        var cards = baseResponse.data!!.free_cards
                        // Reward seconds count only here. For example, seconds=0, free_cards=0 and
                        // seconds_reward=30 gives 0+30 > 0, so the free call shows, but the check
                        // below fails and no reward is published.
                        needShowFreeCall.value = cards > 0 || seconds + baseResponse.data!!.seconds_reward > 0
                        // When only cards are positive, accountLiveData receives seconds=0. After
                        // the flag is stored as true, later balances are never published here.
                        if (seconds > 0 || cards > 0) {
                            var hasRewarded = UserSession.getInstance().prefs.getBoolean("user_is_reward_", false)
                            if (!hasRewarded) {
                                accountLiveData.value = seconds
                                UserSession.getInstance().prefs.putBoolean("user_is_reward_", true)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun getMatchInfo() {
        val params = RequestParams()
        callModel.subscribeWithCallback(callModel.callService.getMatchingInfo(params.build()),
                callModel.lifecycle,
                object : ResponseObserver<MatchingInfoData>(null) {
                    override fun handleError(throwable: Throwable?) {

                    }

                    override fun handleResponse(baseResponse: BaseResponse<MatchingInfoData>?) {
                        // A failed response that still reaches this method forwards its data,
                        // which may be null. Errors leave the previous value.
                        matchingInfoLiveData.value = baseResponse?.data
                    }
                })
    }

    private fun getDiamondTask() {
        val params = RequestParams()
        userModel.subscribeWithCallback(userModel.getUserService().getVipTask(params.build()),
                userModel.lifecycle, object : ResponseObserver<VipTaskData>(null) {
            override fun handleError(throwable: Throwable?) {

            }

            override fun handleResponse(baseResponse: BaseResponse<VipTaskData>?) {
                baseResponse?.let {
                    if (baseResponse.isSuccess) {
                        // A successful response whose data or list is null publishes nothing, so
                        // observers keep the last task.
                        if (baseResponse.data?.list != null) {
                            vipDiamondsTask.value = baseResponse.data
                        }
                    }
                }
            }
        })
    }

    /**
     * Both an error and an unsuccessful response publish false. A null response publishes nothing.
     */
    fun receivedDiamonds() {
        val params = RequestParams()
        userModel.subscribeWithCallback(userModel.getUserService().receiveVipTask(params.build()), userModel.lifecycle, object : ResponseObserver<Any>(null) {
            override fun handleError(throwable: Throwable?) {
                receivedDiamondSuccess.value = false
            }

            override fun handleResponse(baseResponse: BaseResponse<Any>?) {
                baseResponse?.let { receivedDiamondSuccess.value = it.isSuccess }
            }

        })
    }

    fun startMatch() {
        val params = RequestParams()
        homeModel.subscribeWithCallback(homeModel.homeService.getConstellationUsers(params.build()), homeModel.lifecycle, object : ResponseObserver<ConstellationUserList>(null) {
            override fun handleError(throwable: Throwable?) {}

            override fun handleResponse(baseResponse: BaseResponse<ConstellationUserList>?) {
                baseResponse?.let {
                    if (it.isSuccess) {
                        val listData = baseResponse.data
                        // An empty or null list leaves matchedAnchorLiveData and anchorId as they
                        // were.
                        if (listData?.list != null && listData.list!!.isNotEmpty()) {
                            // The first entry is taken as the match. Any other anchors in the list
                            // are ignored.
                            val anchor = listData.list!![0]
                            matchedAnchorLiveData.value = anchor
                            anchorId = anchor.id.toString()
                        }
                    }
                }
            }
        })
    }
}
