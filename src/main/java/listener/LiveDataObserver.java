/*
 * Lets one Observer class serve several screens: the kind code picks which static handler gets
 * each LiveData value, and both the target and the value are cast to that handler's types. A kind
 * paired with the wrong target, or with a non-null value of another type, throws
 * ClassCastException when the value changes.
 */
package listener;

import androidx.lifecycle.Observer;

import com.cb.chat.ui.ChattingActivity;
import com.cb.discover.MatchSearchingActivity;
import com.cb.homeui.anchor.ImgPreviewActivity;
import com.cb.mineui.MineFragment;
import com.cb.mineui.activity.BlackListActivity;
import com.cb.mineui.activity.PhoneBindingActivity;
import com.cb.storeui.dialog.WatchAd8503Dialog;
import com.net.httpworker.entity.CallPriceData;
import com.net.httpworker.entity.IntimacyExplain;
import com.net.httpworker.entity.UserData;

/**
 * With the raw Observer type, onChanged receives Object, and the annotation hides the warnings
 * this raises.
 */
@SuppressWarnings("all")
public final class LiveDataObserver
      implements Observer {

    public final int kind;
    public final Object target;

    public LiveDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(final Object o) {
        switch (kind) {
            case 0:
                ChattingActivity.onIntimacyExplainChanged((ChattingActivity) target, (IntimacyExplain) o);
                break;
            case 1:
                MatchSearchingActivity.onCountChanged((MatchSearchingActivity) target, (Integer) o);
                break;
            case 2:
                ImgPreviewActivity.onCallPriceChanged((ImgPreviewActivity) target, (CallPriceData) o);
                break;
            case 3:
                MineFragment.onUserDataChanged((MineFragment) target, (UserData) o);
                break;
            case 4:
                BlackListActivity.onNetErrorChanged((BlackListActivity) target, (Boolean) o);
                break;
            case 5:
                PhoneBindingActivity.handleBindError((PhoneBindingActivity) target, (String) o);
                break;
            // Every kind above 5 or below 0 goes to the ad dialog's diamond count handler.
            default:
                WatchAd8503Dialog.onDiamondsNumChanged((WatchAd8503Dialog) target, (Integer) o);
                break;
        }
    }
}
