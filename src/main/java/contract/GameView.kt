package contract

import binder.ActivityBinder
import com.net.httpworker.entity.game.GameInfo

/**
 * The games screen as GamePresenter sees it: the full game list and the user's own games.
 */
interface GameView : ActivityBinder {
    fun onGameList(data: MutableList<GameInfo>?)

    fun onMyGameList(data: MutableList<GameInfo>?)
}
