/*
 * Uses one Observer class for eight owners. The selector fixed at construction decides which owner
 * type the stored target is cast to, and which static handler gets each emitted value. That value
 * is cast to anchor data, a String, a phone-binding status, a Boolean, a list, a view config or an
 * Integer. The owner, the selector and the observed data type must all line up, or a
 * ClassCastException is raised on delivery.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.cb.homeui.anchor.AnchorProfileActivity;
import com.cb.loginui.LoginsActivity;
import com.cb.mineui.MineFragment;
import com.cb.mineui.activity.FavLanguageActivity;
import com.cb.mineui.activity.PhoneBindingActivity;
import com.cb.mineui.activity.TaskListActivity;
import com.cb.storeui.dialog.LookAdGetCoinDialog;
import com.cb.storeui.dialog.WatchAd8504Dialog;
import com.net.httpworker.entity.account.BindPhoneStatus;
import com.net.httpworker.entity.ad.ViewConfig;
import com.net.httpworker.entity.anchor.AnchorData;

import java.util.List;

public final class UiStateObserver implements Observer {
    public final int selector;
    /**
     * Typed as Object because it may be any one of the eight owners.
     */
    public final Object target;

    public UiStateObserver(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onChanged(Object argument) {
        // selector picks which owner and handler receive the value
        switch (selector) {
            case 0:
                AnchorProfileActivity.onAnchorDataChanged((AnchorProfileActivity) target, (AnchorData) argument);
                break;
            case 1:
                LoginsActivity.onLoginResult((LoginsActivity) target, (String) argument);
                break;
            case 2:
                MineFragment.onBindPhoneStatusChanged((MineFragment) target, (BindPhoneStatus) argument);
                break;
            case 3:
                FavLanguageActivity.onResultChanged((FavLanguageActivity) target, (Boolean) argument);
                break;
            case 4:
                // Null values pass every cast unchanged, so a handler may receive null instead of
                // a Boolean.
                PhoneBindingActivity.onBindResult((PhoneBindingActivity) target, (Boolean) argument);
                break;
            case 5:
                // A raw list cast, which leaves the element type unchecked.
                TaskListActivity.onTaskListChanged((TaskListActivity) target, (List) argument);
                break;
            case 6:
                LookAdGetCoinDialog.onViewConfigChanged((LookAdGetCoinDialog) target, (ViewConfig) argument);
                break;
            // Selector 7 and every unmatched value end here, with the value cast to Integer.
            default:
                WatchAd8504Dialog.onCountChanged((WatchAd8504Dialog) target, (Integer) argument);
                break;
        }
    }
}
