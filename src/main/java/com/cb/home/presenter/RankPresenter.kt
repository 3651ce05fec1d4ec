/*
 * Fetches income and recharge rankings for a month or a week on demand, each method sending one
 * request and handing the list to the view. Month results go to onMonthRankData and week results
 * to onWeekRankData whatever the ranking type, so a view showing both types must track which one
 * it last asked for. Errors deliver null to the same callback. start and onDetach do nothing, so
 * no data loads until a caller invokes one of the four methods.
 */
package com.cb.home.presenter

import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.repository.HomeRepo
import com.net.httpworker.entity.RankData
import net.ResponseObserver
import request.RequestParams
import valvato.LifecycleTransformers
import app.home.contract.RankView

class RankPresenter : BaseUIPresenter<RankView>() {

    override fun start() {

    }

    override fun onDetach() {

    }

    fun getMonthIncomeRank() {
        // The four methods differ only in the API call and the value put into the params.
        HomeRepo.getAnchorListApi().getIncomeRanking(
            RequestParams()
                .apply { put("month", "time_type") }.build()
        )
            .compose(LifecycleTransformers.forActivity<BaseResponse<RankData>>(null))
            .subscribe(object : ResponseObserver<RankData>(null) {
                override fun handleResponse(response: BaseResponse<RankData>?) {
                    // A null body or missing list reaches the view as null, the same as an error.
                    view?.onMonthRankData(response?.data?.list)
                }

                override fun handleError(e: Throwable?) {
                    view?.onMonthRankData(null)
                }
            })
    }

    fun getWeekIncomeRank() {
        HomeRepo.getAnchorListApi().getIncomeRanking(
            RequestParams()
                .apply { put("week", "time_type") }.build()
        )
            .compose(LifecycleTransformers.forActivity<BaseResponse<RankData>>(null))
            .subscribe(object : ResponseObserver<RankData>(null) {
                override fun handleResponse(response: BaseResponse<RankData>?) {
                    view?.onWeekRankData(response?.data?.list)
                }

                override fun handleError(e: Throwable?) {
                    view?.onWeekRankData(null)
                }
            })
    }

    fun getMonthChargeRank() {
        // Recharge results share onMonthRankData with the income ranking.
        HomeRepo.getAnchorListApi().getRechargeList(
            RequestParams()
                .apply { put("month", "time_type") }.build()
        )
            .compose(LifecycleTransformers.forActivity<BaseResponse<RankData>>(null))
            .subscribe(object : ResponseObserver<RankData>(null) {
                override fun handleResponse(response: BaseResponse<RankData>?) {
                    view?.onMonthRankData(response?.data?.list)
                }

                override fun handleError(e: Throwable?) {
                    view?.onMonthRankData(null)
                }
            })
    }

    fun getWeekChargeRank() {
        // Same as getMonthChargeRank except for the "week" value and the week callback.
        HomeRepo.getAnchorListApi().getRechargeList(
            RequestParams()
                .apply { put("week", "time_type") }.build()
        )
            .compose(LifecycleTransformers.forActivity<BaseResponse<RankData>>(null))
            .subscribe(object : ResponseObserver<RankData>(null) {
                override fun handleResponse(response: BaseResponse<RankData>?) {
                    view?.onWeekRankData(response?.data?.list)
                }

                override fun handleError(e: Throwable?) {
                    view?.onWeekRankData(null)
                }
            })
    }
}
