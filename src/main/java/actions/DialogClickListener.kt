/*
 * Turns one click into a call on a handler chosen by actionId, passing the target cast to the type
 * that handler expects. Ids 0 to 14 each map to one dialog or activity handler, and id 7 runs
 * inline against a DayBoxDialog. Every other id runs the accept-incoming-call flow against a
 * CallActivity and the shared CommonCallManager instance. The listener holds only its two
 * constructor values, so the caller must pair each id with a target of the matching type.
 */
package actions

import android.os.Bundle
import android.view.View
import app.call.callback.AgreeCallCallback
import com.cb.call.CallManager
import com.cb.call.R
import com.cb.chat.dialog.DoNotDisturbDialog
import com.cb.chat.dialog.NonPayingUserDialog
import com.cb.chat.ui.WhoLikeMeActivity
import com.cb.discover.dialog.GenderSelectionDialog
import com.cb.gamekit.GameNewWebActivity
import com.cb.giftkit.GiftDialog
import com.cb.homeui.anchor.ImgPreviewActivity
import com.cb.homeui.dialog.DayBoxDialog
import com.cb.homeui.dialog.LookAdGetCoinDialog
import com.cb.mineui.activity.InvitedActivity
import com.cb.router.provider.SignServiceProvider
import com.cb.storeui.card.CardRewardsDialog
import com.cb.storeui.dialog.InsufficientBalanceDialog
import com.cb.storeui.dialog.PrivateMediaDialog
import com.cb.storeui.dialog.UnLockingAd9002Dialog
import com.cb.storeui.dialog.VipChargeWillingnessDialog
import com.cb.videocall.CommonCallManager
import com.cb.videocall.activity.CallActivity
import request.RequestParams
import io.reactivex.disposables.Disposable

class DialogClickListener(private val target: Any?, private val actionId: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    when (actionId) {
      // Casts to nullable types let a null target reach the handler, while a target of the wrong
      // type throws ClassCastException.
      0 -> DoNotDisturbDialog.onCancelClick(target as DoNotDisturbDialog?, view)
      1 -> NonPayingUserDialog.onConfirmClick(target as NonPayingUserDialog?, view)
      2 -> WhoLikeMeActivity.onBUnlockClick(target as WhoLikeMeActivity?, view)
      3 -> GenderSelectionDialog.onConfirmClick(target as GenderSelectionDialog?, view)
      4 -> GameNewWebActivity.onCloseClick(target as GameNewWebActivity?, view)
      5 -> GiftDialog.onSendButtonClick(target as GiftDialog?, view)
      6 -> ImgPreviewActivity.onLikeClick(target as ImgPreviewActivity?, view)
        7 -> {
            // The non-null cast throws on a null target. The listener's onSuccess runs before
            // onClose, and both are skipped when boxListener is null.
            val dialog = target as DayBoxDialog
            dialog.boxListener?.onSuccess()
            dialog.boxListener?.onClose()
            SignServiceProvider.dismissDayBoxDialog()
        }
      8 -> LookAdGetCoinDialog.onCloseClick(target as LookAdGetCoinDialog?, view)
      9 -> InvitedActivity.onOpenUnionsClicked(target as InvitedActivity?, view)
      10 -> CardRewardsDialog.onIKnowClick(target as CardRewardsDialog?, view)
      11 -> InsufficientBalanceDialog.onGetMoreCardsClick(target as InsufficientBalanceDialog?, view)
      12 -> PrivateMediaDialog.onPayClick(target as PrivateMediaDialog?, view)
      13 -> UnLockingAd9002Dialog.onWatchAdClick(target as UnLockingAd9002Dialog?, view)
      14 -> VipChargeWillingnessDialog.onCloseClick(target as VipChargeWillingnessDialog?, view)

      else -> {
        // The !! below throws on a null target, and nothing happens unless isEnable is true.
        val activity = target as CallActivity?
        if (activity!!.isEnable) {
          activity.aboutCallBtn(false)
          activity.setPaySource("accept_call")
          val room = CommonCallManager.instance
          // A null callInfo makes this comparison false. In the strategy case, the disposable
          // stored under that key is disposed, if present, before a new invitation to the callee
          // starts.
          if (room.callInfo?.tokenValue == "strategy_call") {
            val s = room.disposables["story_user_not_operation"] as Disposable?
            s?.dispose()
            room.startCallInvitation(room.callee, "strategy_call")
          } else if (room.channel.isNullOrEmpty()) {
            // With a null or empty channel, the manager is reset to the callee role and the call
            // is finished with a reason string.
            room.resetAsCallee()
            room.finishCall("agreeCall(),channel is null", false)
          } else {
            if (room.isCaller()) {
              CallManager.showToast(room.stringProvider.getString(R.string.not_answer))
              room.callView?.aboutCallBtn(true)
            } else if (room.runInterceptors(room.calleeInterceptors.value)) {
              room.callView?.aboutCallBtn(true)
            } else {
              val extras = Bundle()
              extras.putInt("source", 18)
              val m = room.callModel
              val channel = room.channel
              val checker = AgreeCallCallback(extras, room)
              val params = RequestParams()
              params.put(channel, "channel_name")
              // Sends acceptCall with the channel and the name channel_name. AgreeCallCallback
              // receives the extras and the manager, and the subscription is tied to the model's
              // lifecycle.
              m.subscribeWithCallback(m.callService.acceptCall(params.build()), m.lifecycle, checker)
            }
          }
        }
      }
    }
  }

}
