/*
 * Callbacks for a play-history list: loaded data, an empty state and like count updates for one
 * row.
 */
package app.anchor.view

import com.net.httpworker.entity.PlayHistoryEntity
import binder.ActivityBinder

interface HistoryRecordView : ActivityBinder {
    fun onHistoryList(data: PlayHistoryEntity?)

    fun showEmpty()

    fun updateLikeCount(position: Int, num: Int, status: Int)
}
