/*
 * Backs a matching screen bound through ActivityBinder. On every resume it reloads the user's own
 * info. It also loads the match history into matchHistoryData. start() does nothing, so the
 * history is fetched only when matchHistory() is called.
 */
package com.cb.match

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.UserModel
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.anchor.AnchorBean

import io.reactivex.disposables.Disposable

import net.ResponseObserver

import request.RequestParams

import binder.ActivityBinder

class MatchingPresenter : BaseUIPresenter<ActivityBinder>() {
    private val userModel: UserModel by lazy {
        UserModel(lifecycle)
    }
    var isPayDialogShowAd: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    private var dayBoxCountDown: Disposable? = null

    val matchHistoryData by lazy {
        MutableLiveData<List<AnchorBean>>()
    }

    override fun start() {

    }

    private fun getUserInfoData() {
        userModel.getMineInfo(UserInfoObserver())
    }

    fun matchHistory() {
        val params = RequestParams()
        userModel.subscribeWithCallback(userModel.getUserService().getConstellationList(params.build()),
                userModel.lifecycle, object : ResponseObserver<AnchorListData>(null) {
            override fun handleError(throwable: Throwable?) {

            }
            override fun handleResponse(baseResponse: BaseResponse<AnchorListData>?) {
                // A response with no data or no list publishes null. An error is ignored and
                // leaves the last history in place.
                matchHistoryData.value = baseResponse?.data?.list
            }
        })
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs after the base onResume. Each resume sends a new getMineInfo request with a fresh
        // UserInfoObserver.
        getUserInfoData()
    }
    override fun onDetach() {
        dayBoxCountDown?.dispose()
    }
}
