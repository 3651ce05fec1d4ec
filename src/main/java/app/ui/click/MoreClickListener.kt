/*
 * Routes a View click to a handler picked by op, casting p1 and p2 to that branch's types. Ops 0
 * to 4 forward to static handlers. Any other op opens the gift drawer during a call. It hides the
 * keyboard, shows the gift dialog through GiftServiceProvider and sets the activity's pay source.
 * It then logs an analytics event keyed by the opposite party's id.
 */
package app.ui.click

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.cb.chat.adapter.ChattingAdapter
import com.cb.chat.adapter.HistoryRecordAdapter
import com.cb.chat.adapter.PrivateMediaAdapter
import com.cb.loginui.dialog.PwdLoginDialog
import com.cb.router.provider.GiftServiceProvider
import com.cb.rtm.im.entity.custom.OfficialVipMessage
import com.cb.storeui.databinding.DialogUnlockedUnlimited9009Binding
import com.cb.storeui.dialog.UnLockedUnlimited9009Dialog
import com.cb.videocall.CommonCallManager
import com.cb.videocall.activity.CallActivity
import com.cb.videocall.activity.GiftCallback
import com.net.httpworker.entity.HistoryRecord
import com.net.httpworker.entity.anchor.PrivateMedia
import analytics2.AnalyticsTracker
import java.util.LinkedHashMap

/**
 * Click listener that dispatches to one of several handlers, chosen by [op].
 */
class MoreClickListener(val op: Int, val p1: Any, val p2: Any) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (op) {
            0 -> ChattingAdapter.onOfficialVipClick(p1 as OfficialVipMessage, p2 as ChattingAdapter, v)
            1 -> HistoryRecordAdapter.onReportClick(p1 as HistoryRecordAdapter, p2 as HistoryRecord, v)
            2 -> PrivateMediaAdapter.onViewCountClick(p1 as PrivateMediaAdapter, p2 as PrivateMedia, v)
            3 -> PwdLoginDialog.togglePasswordVisibility(p1 as ImageView, p2 as EditText, v)
            4 -> UnLockedUnlimited9009Dialog.onCloseClicked(p1 as DialogUnlockedUnlimited9009Binding, p2 as UnLockedUnlimited9009Dialog, v)
            else -> {
                val holder = p1 as CallActivity.CallingHolder
                val activity = p2 as CallActivity
                val context = v.context
                holder.hideKeyboard()
                // Without a context the gift dialog is skipped, but the pay source and analytics
                // event below are still recorded.
                if (context != null) {
                    GiftServiceProvider.showGiftDialog(
                        context,
                        GiftCallback(holder.activity, context),
                    )
                }
                activity.setPaySource("video_send_gift")
                val params = LinkedHashMap<String, String>()
                // The opposite party's id is converted to a string and sent under the anchor_id
                // key.
                params["anchor_id"] = CommonCallManager.instance.oppositeId.toString()
                AnalyticsTracker.trackEvent("video_call_gift_drawer", params)
            }
        }
    }
}
