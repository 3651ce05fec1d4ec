/*
 * Routes a click to one of many screen and dialog handlers, chosen by the integer fixed at
 * construction. The host object is cast to the type the chosen handler expects, so each code must
 * be paired with a host of exactly that type, or the cast throws ClassCastException at click time.
 * Codes 0 to 24 call static handlers with the host and the clicked view. Every other code,
 * negatives included, treats the host as a call screen holder and dismisses its emoji popup.
 */
package app.click.listener

import android.view.View
import com.cb.base.dialog.BaseAlertDialog
import com.cb.chat.dialog.DoNotDisturbDialog
import com.cb.chat.dialog.NonPayingUserDialog
import com.cb.chat.ui.ChattingActivity
import com.cb.chat.ui.FriendLogActivity
import com.cb.chat.ui.StrangerActivity
import com.cb.chat.ui.WhoLikeMeActivity
import com.cb.gamekit.GameNewWebActivity
import com.cb.homeui.FeedFragment
import com.cb.homeui.FeedReviewFragment
import com.cb.homeui.anchor.ImgPreviewActivity
import com.cb.homeui.dialog.DayBoxDialog
import com.cb.main.MainActivity
import com.cb.mineui.MineFragment
import com.cb.mineui.activity.ChatCardActivity
import com.cb.mineui.activity.InvitedActivity
import com.cb.mineui.activity.SettingActivity
import com.cb.mineui.activity.TaskListActivity
import com.cb.programkit.UnlockProDialog
import com.cb.storeui.card.CardRewardsDialog
import com.cb.storeui.dialog.CoinWillingnessDialog
import com.cb.storeui.dialog.InsufficientBalanceDialog
import com.cb.storeui.dialog.LookAdGetVipDialog
import com.cb.storeui.dialog.UnLockingAd9002Dialog
import com.cb.storeui.dialog.VipChargeWillingnessDialog
import com.cb.videocall.activity.CallActivity

/**
 * One instance serves one view with a fixed host and code; for example
 * CloseClickListener(mainActivity, 12) sends each click to MainActivity.clickHomeTab with that
 * activity.
 */
class CloseClickListener(
    val host: Any,
    val actionId: Int
) : View.OnClickListener {
    /**
     * The clicked view is forwarded unchanged, even when null.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> BaseAlertDialog.handleConfirmClick(host as BaseAlertDialog, view)
            1 -> DoNotDisturbDialog.onConfirmClick(host as DoNotDisturbDialog, view)
            2 -> NonPayingUserDialog.onCloseClick(host as NonPayingUserDialog, view)
            3 -> ChattingActivity.onAudioDrawerClick(host as ChattingActivity, view)
            4 -> FriendLogActivity.onRetryClick(host as FriendLogActivity, view)
            5 -> StrangerActivity.onClearUnreadClick(host as StrangerActivity, view)
            6 -> WhoLikeMeActivity.onBCancelClick(host as WhoLikeMeActivity, view)
            7 -> GameNewWebActivity.onRefreshClick(host as GameNewWebActivity, view)
            8 -> FeedFragment.onBroadcastClick(host as FeedFragment, view)
            9 -> FeedReviewFragment.onNetRetryClick(host as FeedReviewFragment, view)
            10 -> ImgPreviewActivity.onMessageClick(host as ImgPreviewActivity, view)
            // This is the only numbered code that drops the view: showAdForCoins receives just the
            // dialog.
            11 -> DayBoxDialog.showAdForCoins(host as DayBoxDialog)
            12 -> MainActivity.clickHomeTab(host as MainActivity, view)
            13 -> MineFragment.onInviteDialogClick(host as MineFragment, view)
            14 -> ChatCardActivity.onBackClick(host as ChatCardActivity, view)
            15 -> InvitedActivity.onCopyCodeClicked(host as InvitedActivity, view)
            16 -> SettingActivity.onSettingItemClick(host as SettingActivity, view)
            17 -> TaskListActivity.onToolbarBackClick(host as TaskListActivity, view)
            18 -> UnlockProDialog.onCloseClick(host as UnlockProDialog, view)
            19 -> CardRewardsDialog.onCloseClick(host as CardRewardsDialog, view)
            20 -> CoinWillingnessDialog.onCloseClick(host as CoinWillingnessDialog, view)
            21 -> InsufficientBalanceDialog.onNoClick(host as InsufficientBalanceDialog, view)
            22 -> LookAdGetVipDialog.onLookAdClicked(host as LookAdGetVipDialog, view)
            23 -> UnLockingAd9002Dialog.onUnlockCoinClick(host as UnLockingAd9002Dialog, view)
            24 -> VipChargeWillingnessDialog.onBuyClick(host as VipChargeWillingnessDialog, view)
            else -> (host as CallActivity.CallingHolder).emojiPopup.dismiss()
        }
    }
}
