/*
 * Routes a View click to a handler chosen by op, casting p1 and p2 to that branch's types. Ops 0
 * to 3 forward to static handlers along with the view. Any other op asks the call screen user to
 * confirm hanging up. It builds an AppAlertDialog whose text comes from the clicked view's context
 * and whose button listener is built from the hang-up handler's activity, not from p1.
 */
package app.ui.click

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cb.basics.AppAlertDialog
import com.cb.chat.adapter.ChattingAdapter
import com.cb.giftkit.GiftDialog
import com.cb.main.GiftPackage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.cb.storeui.adapter.NormalVipPopAdapter
import com.cb.videocall.R
import com.cb.videocall.activity.CallActivity
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.common.MainGiftPackage

/**
 * Click listener that dispatches to one of several handlers, chosen by [op].
 */
class HangUpClickListener(val op: Int, val p1: Any, val p2: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (op) {
            0 -> ChattingAdapter.onVideoMessageClick(p1 as ChattingAdapter, p2 as VideoMessage, v)
            1 -> GiftDialog.decrementGiftNum(p1 as GiftDialog, p2 as TextView, v)
            2 -> GiftPackage.onIconClick(p1 as GiftPackage, p2 as MainGiftPackage, v)
            3 -> NormalVipPopAdapter.handleItemClick(p1 as NormalVipPopAdapter, p2 as Product, v)
            else -> {
                val activity = p1 as CallActivity
                val handler = p2 as CallActivity.HangUpHandler
                // When isEnable is false, the click does nothing and no dialog appears.
                if (activity.isEnable) {
                    val context = v.context
                    val title = context.getString(R.string.hang_up)
                    val message = context.getString(R.string.hang_up_tip)
                    AppAlertDialog().apply {
                        setOnButtonClickListener(
                            androidx.constraintlayout.core.state.a_2(
                                handler.activity,
                            ),
                        )
                        showDialog(
                            context,
                            Bundle().apply {
                                putString("message", message)
                                putString("cancelText", "")
                                // The hang_up string is passed only as confirmText; no title key
                                // is put into the bundle.
                                putString("confirmText", title)
                            }
                        )
                    }
                }
            }
        }
    }
}
