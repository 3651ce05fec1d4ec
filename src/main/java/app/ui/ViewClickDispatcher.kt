/*
 * One OnClickListener class serves click handling for many dialogs, fragments and activities. Each
 * instance holds a target, typed only as View.OnCreateContextMenuListener, and an index. onClick
 * casts the target to the class that index belongs to and calls that class's static handler with
 * the clicked view. Index 0 is handled inline for the ad close dialog, and any index not listed,
 * including negative ones, falls through to PaymentActivity. The index and target must be paired
 * correctly when the listener is built, because a target of another class makes the cast throw
 * ClassCastException only when the click happens.
 */
package app.ui

import android.app.Activity
import android.view.View
import com.cb.basics.AdCloseDialog
import com.cb.chat.dialog.ClearConversationDialog
import com.cb.chat.dialog.MessageMoreFuncDialog
import com.cb.chat.dialog.TranslateDialog
import com.cb.chat.ui.MessageFragment
import com.cb.chat.ui.VideoRecommendActivity
import com.cb.discover.MatchSuccessActivity
import com.cb.discover.dialog.MatchSuccessDialog
import com.cb.giftkit.GiftDialog
import com.cb.homeui.FeedFragment
import com.cb.homeui.anchor.AnchorProfileActivity
import com.cb.homeui.dialog.SuperLikeDialog
import com.cb.loginui.LoginsActivity
import com.cb.main.RecommondDialog
import com.cb.mineui.MineReviewFragment
import com.cb.mineui.activity.EditProfileActivity
import com.cb.mineui.activity.LanguageActivity
import com.cb.mineui.activity.PhoneBindingActivity
import com.cb.mineui.activity.ProfileActivity
import com.cb.mineui.activity.SettingActivity
import com.cb.mineui.dialog.ExchangeConfirmDialog
import com.cb.mineui.dialog.TaskRewardDialog
import com.cb.programkit.ProgramGuideDialog
import com.cb.storeui.dialog.AnchorSubscribeDialog
import com.cb.storeui.dialog.FirstChargeDialog
import com.cb.storeui.dialog.Level9013Dialog
import com.cb.storeui.dialog.PayInsufficientDialog
import com.cb.storeui.dialog.SayHiDialog
import com.cb.storeui.dialog.UnLockingPrivateImg9014Dialog
import com.cb.storeui.pay.PaymentActivity

// Shared click listener; the index selects which screen's click handler runs on the target.
class ViewClickDispatcher(val target: View.OnCreateContextMenuListener, val index: Int) : View.OnClickListener {
    /**
     * v can be null and is passed unchanged to every handler; only case 0 does not use it.
     */
    override fun onClick(v: View?) {
        // The index is fixed at construction, so a given listener always runs the same handler.
        when (index) {
            0 -> {
                // Report how many seconds the ad was shown, then close the dialog and its host activity
                val dialog = target as AdCloseDialog
                // Whole seconds come from integer division of the milliseconds since startTime, so
                // 12,750 ms gives 12.
                val duration = (System.currentTimeMillis() - dialog.startTime) / 1000
                // The duration is reported before the dialog is dismissed and its host is
                // finished.
                dialog.adModel.value.reportCountDown(duration)
                dialog.dismiss()
                val context = dialog.mContext
                // Only an Activity context is finished; with any other context, only the dialog
                // closes.
                if (context is Activity) {
                    context.finish()
                }
            }
            // Indices 1 to 28 each map to exactly one class, so the number passed to the
            // constructor must match the class of the target passed with it.
            1 -> ClearConversationDialog.onConfirmClick(target as ClearConversationDialog, v)
            2 -> MessageMoreFuncDialog.onDeleteHistoryClick(target as MessageMoreFuncDialog, v)
            3 -> TranslateDialog.onTranslateClick(target as TranslateDialog, v)
            4 -> MessageFragment.showMessageTab(target as MessageFragment, v)
            5 -> VideoRecommendActivity.showReportDialog(target as VideoRecommendActivity, v)
            6 -> MatchSuccessActivity.onMatchActionClick(target as MatchSuccessActivity, v)
            7 -> MatchSuccessDialog.onMatchActionClick(target as MatchSuccessDialog, v)
            8 -> GiftDialog.onBroadcastClick(target as GiftDialog, v)
            9 -> FeedFragment.onNetRetryClick(target as FeedFragment, v)
            10 -> AnchorProfileActivity.onGiftClick(target as AnchorProfileActivity, v)
            11 -> SuperLikeDialog.onCloseClick(target as SuperLikeDialog, v)
            12 -> LoginsActivity.onJwtLoginClick(target as LoginsActivity, v)
            13 -> RecommondDialog.handleCloseClick(target as RecommondDialog, v)
            14 -> MineReviewFragment.onReviewItemClick(target as MineReviewFragment, v)
            15 -> EditProfileActivity.onClickSave(target as EditProfileActivity, v)
            16 -> LanguageActivity.onSaveClicked(target as LanguageActivity, v)
            17 -> PhoneBindingActivity.openCountryAreaDialog(target as PhoneBindingActivity, v)
            18 -> ProfileActivity.onProfileClick(target as ProfileActivity, v)
            19 -> SettingActivity.onSettingItemClick(target as SettingActivity, v)
            20 -> ExchangeConfirmDialog.onConfirmClick(target as ExchangeConfirmDialog, v)
            21 -> TaskRewardDialog.onDismissClicked(target as TaskRewardDialog, v)
            22 -> ProgramGuideDialog.onGuideClick(target as ProgramGuideDialog, v)
            23 -> AnchorSubscribeDialog.onCloseClick(target as AnchorSubscribeDialog, v)
            24 -> FirstChargeDialog.onChargeClick(target as FirstChargeDialog, v)
            25 -> Level9013Dialog.onConfirmClick(target as Level9013Dialog, v)
            26 -> PayInsufficientDialog.onNoThanksClick(target as PayInsufficientDialog, v)
            27 -> SayHiDialog.onVideoCallClicked(target as SayHiDialog, v)
            28 -> UnLockingPrivateImg9014Dialog.onCloseClick(target as UnLockingPrivateImg9014Dialog, v)
            else -> PaymentActivity.dispatchPayClick(target as PaymentActivity, v)
        }
    }
}
