/*
 * Routes a click to a handler chosen by actionId: ids 0 to 2 go to three fixed static handlers,
 * and any other id opens the coin charge dialog with the view's context, 5 and null.
 */
package actions

import android.view.View
import com.cb.chat.dialog.ClearConversationDialog
import com.cb.mineui.MineFragment
import com.cb.mineui.activity.LevelActivity
import com.cb.router.provider.StoreServiceProvider

class ActionClickListener(private val actionId: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    when (actionId) {
      0 -> ClearConversationDialog.onCheckClick(view)
      1 -> MineFragment.onVipStoreClick(view)
      2 -> LevelActivity.onTopUpClicked(view)
      else -> StoreServiceProvider.showCoinChargeDialog(
        view.context, 5, null)
    }
  }
}
