/*
 * Shows two grids, the user's games and the hot games, filled by GamePresenter through the
 * GameView callbacks. initData and pull-to-refresh both request both lists. Tapping a game marks
 * the pay source as game, reports the visit, and opens the game's link in the web page route when
 * it has one. Page views and time spent are sent to the analytics trackers on resume and pause.
 */
package com.cb.gamekit

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.basics.BaseActivity
import com.cb.game.GamePresenter
import com.cb.gamekit.adapter.HotGameAdapter
import com.cb.gamekit.adapter.MyGameAdapter
import com.cb.gamekit.databinding.ActivityGameBinding
import com.library.common.ext.gone
import com.library.common.ext.visible
import com.net.httpworker.entity.game.GameInfo
import com.net.httpworker.entity.payEventValue
import contract.GameView
import analytics2.AnalyticsTracker
import app.route.RouterHelper

@Route(path = "/game/activity")
class GameActivity : BaseActivity<GamePresenter, GameView>(), GameView {

    /**
     * Assigned in initViewBinding; any use before that throws.
     */
    private lateinit var viewBinding: ActivityGameBinding

    private var myGameAdapter: MyGameAdapter? = null
    private var hotGameAdapter: HotGameAdapter? = null

    override fun getLayoutResId(): Int = R.layout.activity_game

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.text = getString(R.string.str_game)

        // 我的游戏
        val myLayoutManager = GridLayoutManager(this, 4)
        // Four columns for the user's games; the hot list below uses two.
        viewBinding.myGameRecycler.layoutManager = myLayoutManager
        myGameAdapter = MyGameAdapter(this)
        viewBinding.myGameRecycler.adapter = myGameAdapter

        // 热门游戏列表
        val hotLayoutManager = GridLayoutManager(this, 2)
        viewBinding.hotGameRecycler.layoutManager = hotLayoutManager
        hotGameAdapter = HotGameAdapter(this)
        viewBinding.hotGameRecycler.adapter = hotGameAdapter

        // Reloads both lists; only onGameList stops the refresh animation.
        viewBinding.refreshLayout.setOnRefreshListener { onGameListRefresh(this, it as SmartRefreshLayout) }

        // The adapter hands back an untyped item, which is cast to GameInfo before the click
        // handler runs.
        myGameAdapter?.setOnItemClickListener { position, any ->
            onMyGameItemClick(this, position, any as GameInfo)
        }

        hotGameAdapter?.setOnItemClickListener { position, any ->
            onGameItemClick(this, position, any as GameInfo)
        }
    }

    override fun initViewBinding(view: View?) {
        viewBinding = ActivityGameBinding.bind(view!!)
    }

    override fun initData() {
        presenter?.getMyGameList()
        presenter?.getGameList()
    }

    override fun onGameList(data: MutableList<GameInfo>?) {
        // Ends the pull-to-refresh started by onGameListRefresh, since this is the reply to
        // getGameList.
        viewBinding.refreshLayout.finishRefresh()
        // Clearing first makes each reply replace the list instead of adding to it.
        hotGameAdapter?.clear()
        hotGameAdapter?.addAll(data)
    }

    override fun onMyGameList(data: MutableList<GameInfo>?) {
        // A null or empty list hides the whole my-games section.
        if (data.isNullOrEmpty()) {
            viewBinding.myGameLayout.gone()
        } else {
            viewBinding.myGameLayout.visible()
        }

        myGameAdapter?.clear()
        myGameAdapter?.addAll(data)
    }

    /**
     * 设置购买来源是游戏
     */
    private fun setPaySource() {
        // The shared payEventValue is given order_source "game" and reassigned, so later purchases
        // carry that source.
        payEventValue = payEventValue.apply { order_source = "game" }
    }

    override fun onResume() {
        super.onResume()
        // Each tracker is nullable and is skipped if it is not set up.
        AnalyticsTracker.thinkingAnalytics?.track("game_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("game_page", null)
        AnalyticsTracker.appEventsLogger?.logEvent("game_page", null)
    }

    override fun onPause() {
        super.onPause()
        // Sends how long the page was shown, taken from getStayDuration.
        AnalyticsTracker.trackEvent("left_game_page", mutableMapOf<String, Any>().apply {
            put("stay_duration", getStayDuration())
        })
    }

    override fun createPresenter(): GamePresenter? {
        return initPresenter(GamePresenter::class.java)
    }

    /**
     * Listeners are static and take the activity as host, reaching its presenter and private
     * setPaySource through it.
     */
    companion object {
        /** Pull-to-refresh (listener.RefreshListenerAdapter 1). */
        @JvmStatic
        fun onGameListRefresh(host: GameActivity, refreshLayout: SmartRefreshLayout) {
            // 刷新游戏
            host.presenter?.getMyGameList()
            host.presenter?.getGameList()
        }

        /** Tap on a game of the hot list (analytics.ListenerDelegate). */
        @JvmStatic
        fun onGameItemClick(host: GameActivity, position: Int, item: GameInfo) {
            // 设置订单来源为游戏
            host.setPaySource()

            // The visit is reported even when the game has no link to open.
            host.presenter?.visitGame(item.game_id)

            // The web page and the click event happen only for a non-empty link_url; otherwise the
            // tap does nothing more.
            if (!item.link_url.isNullOrEmpty()) {
                // 打开game网页
                RouterHelper.getInstance().build("/game/web/activity")
                    .withString("url", item.link_url!!)
                    .navigation()

                AnalyticsTracker.trackEvent("game_click", mutableMapOf<String, Any>().apply {
                    // The source "hot_game" separates these clicks from the "my_game" clicks
                    // below.
                    put("source", "hot_game")
                })
            }
        }

        @JvmStatic
        fun onMyGameItemClick(host: GameActivity, position: Int, item: GameInfo?) {
            // A null item throws here before any tracking or navigation happens.
            val item = item as GameInfo
            // 设置订单来源为游戏
            host.setPaySource()

            host.presenter?.visitGame(item.game_id)

            if (!item.link_url.isNullOrEmpty()) {
                // 打开game网页
                RouterHelper.getInstance().build("/game/web/activity")
                    .withString("url", item.link_url!!)
                    .navigation()

                AnalyticsTracker.trackEvent("game_click", mutableMapOf<String, Any>().apply {
                    put("source", "my_game")
                })
            }
        }
    }
}
