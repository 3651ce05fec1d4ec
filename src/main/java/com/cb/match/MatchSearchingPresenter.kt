/*
 * Drives a match search. start waits three seconds, then requests a matched user and sets a
 * displayed count of waiting girls. Results leave only through the LiveData fields. onDetach
 * cancels the pending job, so a detach during the wait sends no request. HomeModel is created
 * lazily on the first request and is bound to this presenter's lifecycle.
 */
package com.cb.match

import androidx.lifecycle.MutableLiveData
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.HomeModel
import com.net.httpworker.entity.ConstellationUserList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ResponseObserver
import request.RequestParams

class MatchSearchingPresenter : BaseNoUIPresenter() {
    private var homeModel = lazy { HomeModel(lifecycle) }

    val matchedAnchorLiveData: MutableLiveData<ConstellationUserList.ConstellationAnchor> by lazy {
        MutableLiveData<ConstellationUserList.ConstellationAnchor>()
    }

    val matchedAnchorInfo: MutableLiveData<ConstellationUserList> by lazy {
        MutableLiveData<ConstellationUserList>()
    }

    val matchFailed: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    val waitGirlLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Held so that onDetach can cancel it. Each call to start overwrites it.
     */
    private var job: Job? = null

    override fun start() {
        job = viewModelScope.launch {
            //启动定时任务
            delay(3 * 1000)
            startMatch()
            randomGirlMatchNum()
        }
    }

    override fun onDetach() {
        job?.cancel()
    }

    /**
     * 显示匹配女孩的数量
     */
    private fun randomGirlMatchNum() {
        // First call: a random value in 500..600 inclusive. Later calls shift the previous value
        // by a random step whose bounds depend on that value. For example, 550 gives -50..50, 620
        // gives -50..0, and 380 gives 0..50.
        var girlNum = waitGirlLiveData.value
        if (girlNum == null) {
            girlNum = IntRange(500, 600).random()
        } else {
            var firstNum = 0;
            var lastNum = 0;
            if (girlNum >= 400) {
                firstNum -= 50
            }
            if (girlNum < 600) {
                lastNum += 50
            }

            val random = IntRange(firstNum, lastNum).random()
            girlNum += random

        }
        waitGirlLiveData.value = girlNum
    }

    private fun startMatch() {
        homeModel.value.matchUser(
            RequestParams().build(),
            object : ResponseObserver<ConstellationUserList>(null) {
                override fun handleResponse(response: BaseResponse<ConstellationUserList>?) {
                    // A null response is ignored, and no LiveData changes.
                    if (response != null) {
                        if (response.isSuccess) {
                            // Set even when the list is empty. In that case matchedAnchorLiveData
                            // keeps its previous value.
                            matchedAnchorInfo.value = response.data
                            val anchorList = response.data?.list
                            if (!anchorList.isNullOrEmpty()) {
                                matchedAnchorLiveData.value = anchorList.get(0)
                            }
                        } else {
                            matchFailed.value = response.errorMsg
                        }
                    }
                }

                override fun handleError(e: Throwable?) {
                    // Posts null when the error or its message is null.
                    matchFailed.value =  e?.message
                }
            })
    }
}
