/*
 * Callbacks that deliver weekly and monthly ranking lists, either of which may be null.
 */
package app.home.contract

import com.net.httpworker.entity.RankData
import binder.ActivityBinder

interface RankView : ActivityBinder {
    fun onWeekRankData(rankList: List<RankData>?)
    fun onMonthRankData(rankList: List<RankData>?)
}
