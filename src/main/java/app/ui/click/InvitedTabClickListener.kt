/*
 * Handles a click on an indexed item, where op chooses the branch and index is passed through to
 * it. Ops 0 and 1 forward to adapter handlers. Any other op treats index as a tab position on the
 * invited screen. It moves the indicator selection, redraws the navigator titles, maps the tab to
 * a list type and requests page one of the anchor list. The secondary constructor fixes op to 0
 * and takes its arguments in entity, adapter, index order.
 */
package app.ui.click

import android.util.Log
import android.view.View
import com.cb.chat.adapter.VideoRecommendAdapter
import com.cb.gamekit.adapter.HotGameAdapter
import com.cb.mineui.activity.InvitedActivity
import com.net.httpworker.entity.BlurMsgVideoEntity
import com.net.httpworker.entity.game.GameInfo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Click listener for an indexed item, dispatching to one of several handlers chosen by [op].
 */
class InvitedTabClickListener(
    val index: Int,
    val p1: Any,
    val p2: Any,
    val op: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (op) {
            0 -> {
                val entity = p1 as BlurMsgVideoEntity
                // Here p2 carries the adapter and p1 the entity, the reverse of op 1.
                VideoRecommendAdapter.handlePlayOrLockClick(p2 as VideoRecommendAdapter, index, entity, v)
            }
            1 -> HotGameAdapter.handleItemClick(p1 as HotGameAdapter, index, p2 as GameInfo, v)
            else -> {
                val activity = p1 as InvitedActivity
                val commonNavigator = p2 as CommonNavigator
                activity.binding.magicIndicator.navigator?.onPageSelected(index)
                // Redraw the navigator titles for the new selection
                val navigatorAdapter = commonNavigator.adapter
                // A navigator with no adapter skips the redraw, but the list reload below still
                // runs.
                if (navigatorAdapter != null) {
                    navigatorAdapter.dataSetObservable.notifyChanged()
                }
                // Tab position to anchor list type
                activity.currentType =
                    when (index) {
                        // Tab 1 maps to type 1, tab 2 to type 0, and tab 0 or any other index to
                        // type 2.
                        1 -> 1
                        2 -> 0
                        else -> 2
                    }
                Log.d("TAG", "getTitleView: " + activity.currentType)
                // Resetting isLoadMore and page makes the request start from page 1 instead of
                // continuing an earlier load-more.
                activity.isLoadMore = false
                activity.page = 1
                activity.presenter?.getMyAnchorsList(activity.currentType, activity.page, activity.pageSize)
            }
        }
    }

    constructor(p1: BlurMsgVideoEntity, p2: VideoRecommendAdapter, index: Int) : this(index, p1, p2, 0)
}
