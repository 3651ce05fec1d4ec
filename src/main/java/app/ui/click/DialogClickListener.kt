/*
 * Routes a View click to one of nineteen handlers picked by op, casting the single untyped
 * argument p1 to the owner type that branch expects. Ops 0 through 17 are matched explicitly.
 * Every other value, including negatives, falls to the WatchAd8503Dialog close handler, so an
 * unexpected op throws ClassCastException unless p1 is that dialog. Most branches pass p1 and the
 * clicked view to a static handler on p1's class. Only op 6 does its work inline, and it does not
 * use the view.
 */
package app.ui.click

import android.view.View
import com.cb.chat.adapter.HistoryRecordAdapter
import com.cb.chat.dialog.DeleteMessageDialog
import com.cb.chat.ui.FriendFragment
import com.cb.chat.ui.PrivateMediaActivity
import com.cb.chat.ui.WhoLikeMeActivity
import com.cb.homeui.FeedParentFragment
import com.cb.homeui.dialog.DayBoxDialog
import com.cb.mineui.activity.InvitedActivity
import com.cb.mineui.activity.PhotoPreviewActivity
import com.cb.mineui.activity.SettingActivity
import com.cb.mineui.adapter.ProfileAlbumAdapter
import com.cb.mineui.dialog.InvitationDialog
import com.cb.programkit.ProgramListDialog
import com.cb.router.provider.SignServiceProvider
import com.cb.storeui.dialog.Charge8302Dialog
import com.cb.storeui.dialog.LookAdGetCoinDialog
import com.cb.storeui.dialog.PayResultDialog
import com.cb.storeui.dialog.UnLocking9001Dialog
import com.cb.storeui.dialog.VipChargeDialog
import com.cb.storeui.dialog.WatchAd8503Dialog

/**
 * Click listener that dispatches to one of several handlers, chosen by [op].
 */
class DialogClickListener(val p1: Any, val op: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (op) {
            0 -> HistoryRecordAdapter.onUnderConstructionClick(p1 as HistoryRecordAdapter, v)
            1 -> DeleteMessageDialog.onDeleteClick(p1 as DeleteMessageDialog, v)
            2 -> FriendFragment.refreshOnClick(p1 as FriendFragment, v)
            3 -> PrivateMediaActivity.onReportClicked(p1 as PrivateMediaActivity, v)
            4 -> WhoLikeMeActivity.onCCancelClick(p1 as WhoLikeMeActivity, v)
            5 -> FeedParentFragment.onFilterIconClick(p1 as FeedParentFragment, v)
            6 -> {
                val dialog = p1 as DayBoxDialog
                // The day box dialog is dismissed through SignServiceProvider rather than through
                // the dialog reference, and this happens before its listener is told.
                SignServiceProvider.dismissDayBoxDialog()
                // onSuccess is called before onClose. A null boxListener skips both calls without
                // error.
                dialog.boxListener?.onSuccess()
                dialog.boxListener?.onClose()
            }
            7 -> InvitedActivity.onBackClicked(p1 as InvitedActivity, v)
            8 -> PhotoPreviewActivity.onClickBack(p1 as PhotoPreviewActivity, v)
            9 -> SettingActivity.onSettingClick(p1 as SettingActivity, v)
            10 -> ProfileAlbumAdapter.onAddClick(p1 as ProfileAlbumAdapter, v)
            11 -> InvitationDialog.onConfirmClick(p1 as InvitationDialog, v)
            12 -> ProgramListDialog.onRechargeClick(p1 as ProgramListDialog, v)
            13 -> Charge8302Dialog.onCloseButtonClick(p1 as Charge8302Dialog, v)
            14 -> LookAdGetCoinDialog.onLookAdClicked(p1 as LookAdGetCoinDialog, v)
            15 -> PayResultDialog.onDismissClick(p1 as PayResultDialog, v)
            16 -> UnLocking9001Dialog.onUnlockCoinsClick(p1 as UnLocking9001Dialog, v)
            17 -> VipChargeDialog.onCloseClick(p1 as VipChargeDialog, v)
            else -> WatchAd8503Dialog.onCloseClicked(p1 as WatchAd8503Dialog, v)
        }
    }
}
