/*
 * Loads the full game list and the user's own games through GameModel and hands each to the
 * attached GameView, and reports game visits. Each call builds empty RequestParams and subscribes
 * on the model's lifecycle. Failures are dropped, so the view hears nothing when a request fails.
 */
package com.cb.game

import android.text.TextUtils
import com.cb.base.framework.BaseUIPresenter
import com.cb.http.BaseResponse
import com.cb.http.model.GameModel
import com.net.httpworker.entity.game.GameResponse
import net.ResponseObserver
import contract.GameView
import request.RequestParams

class GamePresenter : BaseUIPresenter<GameView>() {

    /**
     * Created on first use and bound to this presenter's lifecycle, which every request below
     * reuses.
     */
    private val model by lazy { GameModel(getLifecycle()) }

    fun getGameList() {
        val observer = object : ResponseObserver<GameResponse>(null) {
            override fun handleResponse(response: BaseResponse<GameResponse>?) {
                // A null response, data or list reaches the view as null rather than as an empty
                // list.
                view?.onGameList(response?.data?.game_list?.toMutableList())
            }

            override fun handleError(error: Throwable?) {

            }
        }

        val params = RequestParams()
        model.subscribeWithCallback(model.api.value.getGameList(params.build()), model.lifecycle, observer)
    }

    fun getMyGameList() {
        val observer = object : ResponseObserver<GameResponse>(null) {
            override fun handleResponse(response: BaseResponse<GameResponse>?) {
                view?.onMyGameList(response?.data?.game_list?.toMutableList())
            }

            override fun handleError(error: Throwable?) {

            }
        }

        val params = RequestParams()
        model.subscribeWithCallback(model.api.value.getMyGames(params.build()), model.lifecycle, observer)
    }

    /**
     * 上报访问游戏行为
     */
    fun visitGame(gameId: String?) {
        if (gameId.isNullOrEmpty()) return
        // isDigitsOnly rejects signs and spaces, so an id such as "-3" or " 7" is silently not
        // reported.
        if (!TextUtils.isDigitsOnly(gameId)) return
        val id = gameId.toInt()

        val params = RequestParams()
        params.put(id, "game_id")
        // No observer is passed, so the report's result and any error are ignored.
        model.subscribeWithLifecycle(model.lifecycle, model.api.value.reportGame(params.build()))
    }

    override fun start() {

    }

    override fun onDetach() {

    }
}
