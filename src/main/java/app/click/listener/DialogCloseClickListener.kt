/*
 * Dispatches a click to a handler chosen by the integer fixed at construction, casting the stored
 * holder to the type that handler needs. Most codes forward the holder and clicked view to a
 * static handler. Two codes do their work inline: closing the daily box and dismissing the
 * birthday picker. Any code outside 0 to 25 treats the holder as a call screen holder, runs a call
 * notification task on its activity and then dismisses its emoji popup. A holder of the wrong type
 * for its code throws ClassCastException on click.
 */
package app.click.listener

import android.view.View
import app.base.task.CallNotificationRunnable
import analytics2.AnalyticsTracker
import com.cb.base.dialog.BaseAlertDialog
import com.cb.chat.adapter.ConversationHeaderAdapter
import com.cb.chat.databinding.ActivityHistoryRecordBinding
import com.cb.chat.dialog.IntimacyExplainDialog
import com.cb.chat.ui.ChattingActivity
import com.cb.chat.ui.ConversationFragment
import com.cb.chat.ui.HistoryRecordActivity
import com.cb.chat.ui.VideoRecommendActivity
import com.cb.discover.dialog.MatchSuccessDialog
import com.cb.homeui.FeedFragment
import com.cb.homeui.FeedReviewFragment
import com.cb.homeui.anchor.AnchorProfileActivity
import com.cb.homeui.dialog.DayBoxDialog
import com.cb.main.MainActivity
import com.cb.mineui.MineReviewFragment
import com.cb.mineui.activity.EditProfileActivity
import com.cb.mineui.activity.InvitedActivity
import com.cb.mineui.activity.PhoneBindingActivity
import com.cb.mineui.dialog.ShareInvitedDialog
import com.cb.programkit.UnlockProDialog
import com.cb.router.provider.SignServiceProvider
import com.cb.storeui.dialog.CoinWillingnessDialog
import com.cb.storeui.dialog.LeavePayDialog
import com.cb.storeui.dialog.UnLockingImg9003Dialog
import com.cb.storeui.dialog.WatchAd8504Dialog
import com.cb.videocall.activity.CallActivity
import com.cb.homeui.dialog.LookAdGetVipDialog
import dialog.BirthdayPickerDialog

class DialogCloseClickListener(
    val typeHolder: Any,
    val id: Int
) : View.OnClickListener {

    /**
     * The view may be null and is forwarded unchanged; codes 11, 18 and the fallback do not use
     * it.
     */
    override fun onClick(view: View?) {
        when (id) {
            0 -> BaseAlertDialog.handleCancelClick(typeHolder as BaseAlertDialog, view)
            1 -> ConversationHeaderAdapter.onOfficialClick(
                typeHolder as ConversationHeaderAdapter,
                view
            )

            2 -> IntimacyExplainDialog.onCountDownClicked(
                typeHolder as IntimacyExplainDialog,
                view
            )

            3 -> ChattingActivity.onProgramListClick(
                typeHolder as ChattingActivity, view
            )

            4 -> ConversationFragment.onCloseNotificationClick(
                typeHolder as ConversationFragment, view
            )

            // Code 5 casts to the view binding class, not to HistoryRecordActivity, so the holder
            // given with this code must be the binding.
            5 -> HistoryRecordActivity.onRetryClick(
                typeHolder as ActivityHistoryRecordBinding, view
            )

            6 -> VideoRecommendActivity.onBackClick(
                typeHolder as VideoRecommendActivity, view
            )

            7 -> MatchSuccessDialog.onCloseClick(typeHolder as MatchSuccessDialog, view)
            8 -> FeedFragment.scrollToTopAndRefresh(typeHolder as FeedFragment, view)
            9 -> FeedReviewFragment.onEmptyRetryClick(typeHolder as FeedReviewFragment, view)
            10 -> AnchorProfileActivity.onReportClick(
                typeHolder as AnchorProfileActivity,
                view
            )

            // Runs in this order: the provider's dismissDayBoxDialog call, then the dialog's
            // boxListener onClose if one is set, then a close_daily_box event with no parameters
            // to each analytics tracker that is not null.
            11 -> {
                val dialog = typeHolder as DayBoxDialog
                SignServiceProvider.dismissDayBoxDialog()

                // 点击关闭的回调
                val boxListener = dialog.boxListener
                boxListener?.onClose()

                // 点击关闭埋点
                val thinkingSdk = AnalyticsTracker.thinkingAnalytics
                thinkingSdk?.track("close_daily_box", null)
                val firebase = AnalyticsTracker.firebaseAnalytics
                firebase?.logEvent("close_daily_box", null)
                val facebookLogger = AnalyticsTracker.appEventsLogger
                facebookLogger?.logEvent("close_daily_box", null)
            }

            // This LookAdGetVipDialog is the homeui class from the imports; code 23 uses the
            // storeui class of the same name, so the two codes need holders of different types.
            12 -> LookAdGetVipDialog.onLookAdClick(typeHolder as LookAdGetVipDialog, view)
            13 -> MainActivity.clickDiscoverTab(typeHolder as MainActivity, view)
            14 -> MineReviewFragment.openAboutActivity(typeHolder as MineReviewFragment, view)
            15 -> EditProfileActivity.onClickClear(typeHolder as EditProfileActivity, view)
            16 -> InvitedActivity.onInviteClicked(typeHolder as InvitedActivity, view)
            17 -> PhoneBindingActivity.handleUnbindClick(
                typeHolder as PhoneBindingActivity,
                view
            )

            18 -> {
                val dialog: Any = typeHolder
                (dialog as BirthdayPickerDialog).dismiss()
            }

            19 -> ShareInvitedDialog.onFacebookClicked(typeHolder as ShareInvitedDialog, view)
            20 -> UnlockProDialog.onOkClick(typeHolder as UnlockProDialog, view)
            21 -> CoinWillingnessDialog.onBuyClick(typeHolder as CoinWillingnessDialog, view)
            22 -> LeavePayDialog.onCancelClick(typeHolder as LeavePayDialog, view)
            23 -> com.cb.storeui.dialog.LookAdGetVipDialog.onCloseClicked(
                typeHolder as com.cb.storeui.dialog.LookAdGetVipDialog, view
            )

            24 -> UnLockingImg9003Dialog.onCloseClick(typeHolder as UnLockingImg9003Dialog, view)
            25 -> WatchAd8504Dialog.handleCloseClick(typeHolder as WatchAd8504Dialog, view)
            else -> {
                val callingHolder = typeHolder
                audioCallBackCall(callingHolder as CallActivity.CallingHolder)
            }
        }
    }


    /**
     * Click listeners run on the main thread, so runOnUiThread executes the task at once, before
     * the popup is dismissed.
     */
    private fun audioCallBackCall(callingHolder: CallActivity.CallingHolder) {
        val activity = callingHolder.activity
        activity.runOnUiThread(CallNotificationRunnable(5, callingHolder, activity))
        callingHolder.emojiPopup.dismiss()
    }
}
