/*
 * Dispatches view clicks by an integer type chosen at construction, so one listener class serves
 * many screens and dialogs. Each case casts the stored target to the class that case expects and
 * passes it, with the clicked view, to a static handler on that class. Type 0 serves the ad
 * overlay's close button and calls the CountdownListener directly; types 1 to 28 each map to one
 * handler, and any other value falls through to the unlock handler. The caller must pair each type
 * with a target of the matching class, because a mismatch only fails when the view is clicked.
 */
package ad.callbacks;

import android.view.View;

import com.cb.base.dialog.BottomOptionDialog;
import com.cb.chat.adapter.ChattingAdapter;
import com.cb.chat.databinding.ActivityVideoRecommendBinding;
import com.cb.chat.dialog.ClearConversationDialog;
import com.cb.chat.quickreply.QuickReplyDialog;
import com.cb.chat.adapter.ConversationHeaderReviewAdapter;
import com.cb.chat.ui.MessageFragment;
import com.cb.chat.ui.VideoRecommendActivity;
import com.cb.discover.MatchActivity;
import com.cb.discover.MatchSearchingActivity;
import com.cb.discover.dialog.MatchSuccessDialog;
import com.cb.homeui.FeedFragment;
import com.cb.homeui.RankActivity;
import com.cb.homeui.anchor.AnchorProfileActivity;
import com.cb.loginui.LoginsActivity;
import com.cb.main.MainActivity;
import com.cb.mineui.MineReviewFragment;
import com.cb.mineui.activity.EditProfileActivity;
import com.cb.mineui.activity.FavLanguageActivity;
import com.cb.mineui.activity.PhoneBindingActivity;
import com.cb.mineui.activity.ProfileActivity;
import com.cb.mineui.activity.SettingActivity;
import com.cb.mineui.dialog.BlockTipDialog;
import com.cb.mineui.dialog.ShareInvitedDialog;
import com.cb.programkit.CallGuideDialog;
import com.cb.storeui.dialog.ErrorDialog;
import com.cb.storeui.dialog.LeavePayDialog;
import com.cb.storeui.dialog.PayInsufficientDialog;
import com.cb.storeui.dialog.SayHiDialog;
import com.cb.storeui.dialog.UnLockingPrivateImg9014Dialog;

public final class BackClickListener implements View.OnClickListener {
    /**
     * Selects the switch case; it is fixed for the lifetime of the listener.
     */
    public final int type;
    /**
     * Receiver passed to the selected handler; its runtime class must match the type, or onClick
     * throws ClassCastException.
     */
    public final Object target;

    public BackClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Fields are read at click time, so a CountdownListener registered after the
                // button was created is still used.
                AdActivityShowListener adActivityShowListener = (AdActivityShowListener) this.target;
                AdActivityShowListener.CountdownListener countdownListener = adActivityShowListener.listener;
                if (countdownListener != null) {
                    // startTime is unboxed here; the button is only attached after startTime has
                    // been set, so it is non-null on this path.
                    countdownListener.onCountdownStart(view.getContext(), adActivityShowListener.startTime.longValue());
                    return;
                }
                // With no CountdownListener registered, the click is ignored.
                return;
            case 1:
                BottomOptionDialog.onCancelClicked((BottomOptionDialog)this.target, view);
                return;
            case 2:
                ChattingAdapter.onIntimateGiftClick((ChattingAdapter)this.target, view);
                return;
            case 3:
                ClearConversationDialog.onCloseClick((ClearConversationDialog)this.target, view);
                return;
            case 4:
                QuickReplyDialog.onViewClicked((QuickReplyDialog)this.target, view);
                return;
            case 5:
                ConversationHeaderReviewAdapter.onOfficialLayoutClick((ConversationHeaderReviewAdapter)this.target, view);
                return;
            case 6:
                MessageFragment.openSuperLikeDialog((MessageFragment)this.target, view);
                return;
            case 7:
                // Unlike the other cases, the target here is the screen's view binding rather than
                // the activity, so callers of type 7 must pass the binding.
                VideoRecommendActivity.onNewGuideClick((ActivityVideoRecommendBinding)this.target, view);
                return;
            case 8:
                MatchActivity.onMatchHistoryClick((MatchActivity)this.target, view);
                return;
            case 9:
                MatchSearchingActivity.onHangUpClick((MatchSearchingActivity)this.target, view);
                return;
            case 10:
                MatchSuccessDialog.onHiClick((MatchSuccessDialog)this.target, view);
                return;
            case 11:
                FeedFragment.onEmptyRetryClick((FeedFragment)this.target, view);
                return;
            case 12:
                RankActivity.onBackClick((RankActivity)this.target, view);
                return;
            case 13:
                AnchorProfileActivity.onNavbarLikeClick((AnchorProfileActivity)this.target, view);
                return;
            case 14:
                LoginsActivity.onCloseClick((LoginsActivity)this.target, view);
                return;
            case 15:
                MainActivity.clickMineTab((MainActivity)this.target, view);
                return;
            case 16:
                MineReviewFragment.showAccountDialog((MineReviewFragment)this.target, view);
                return;
            case 17:
                EditProfileActivity.onClickGirl((EditProfileActivity)this.target, view);
                return;
            case 18:
                FavLanguageActivity.dispatchBackClick((FavLanguageActivity)this.target, view);
                return;
            case 19:
                PhoneBindingActivity.handleBackClick((PhoneBindingActivity)this.target, view);
                return;
            case 20:
                ProfileActivity.onViewClicked((ProfileActivity)this.target, view);
                return;
            case 21:
                SettingActivity.onViewClicked((SettingActivity)this.target, view);
                return;
            case 22:
                com.cb.mineui.dialog.BlockTipDialog.onViewClicked((com.cb.mineui.dialog.BlockTipDialog)this.target, view);
                return;
            case 23:
                ShareInvitedDialog.onLinkCopyClicked((ShareInvitedDialog)this.target, view);
                return;
            case 24:
                CallGuideDialog.onCloseClick((CallGuideDialog)this.target, view);
                return;
            case 25:
                ErrorDialog.onOkClick((ErrorDialog)this.target, view);
                return;
            case 26:
                LeavePayDialog.onCloseClick((LeavePayDialog)this.target, view);
                return;
            case 27:
                PayInsufficientDialog.onTopUpClick((PayInsufficientDialog)this.target, view);
                return;
            case 28:
                SayHiDialog.onSayHiClicked((SayHiDialog)this.target, view);
                return;
            // Any type outside 0 to 28, negative values included, lands here, so a wrong number
            // calls the unlock handler with a target of the wrong class and throws at click time.
            default:
                UnLockingPrivateImg9014Dialog.onUnlockClick((UnLockingPrivateImg9014Dialog)this.target, view);
                return;
        }
    }
}
