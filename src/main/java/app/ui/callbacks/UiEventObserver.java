/*
 * Uses one Observer class for seven owners: activities, a fragment, two ad dialogs and a call
 * service. The selector given at construction casts the stored target and chooses the static
 * handler that receives each emitted value. That value is cast to a Boolean, a view config or a
 * list, depending on the case. Because nothing is checked up front, a mismatched pair fails only
 * when a value is first delivered.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.cb.homeui.anchor.AnchorProfileActivity;
import com.cb.homeui.dialog.LookAdGetCoinDialog;
import com.cb.mineui.MineFragment;
import com.cb.mineui.activity.FavLanguageActivity;
import com.cb.mineui.activity.PhoneBindingActivity;
import com.cb.storeui.dialog.WatchAd8504Dialog;
import com.cb.videocall.service.SuspendCallService;
import com.net.httpworker.entity.ad.ViewConfig;

import java.util.List;

public final class UiEventObserver implements Observer {
    /**
     * Holds whichever of the seven owner types matches selector.
     */
    public final Object target;
    public final int selector;

    public UiEventObserver(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }


    @Override
    public void onChanged(Object argument) {
        // selector picks which owner and handler receive the value
        switch (selector) {
            case 0:
                AnchorProfileActivity.onToggleChanged((AnchorProfileActivity) target, (Boolean) argument);
                break;
            case 1:
                // The view-config cases rely on the observed source emitting ViewConfig; any other
                // type throws here.
                LookAdGetCoinDialog.onViewConfigChanged((LookAdGetCoinDialog) target, (ViewConfig) argument);
                break;
            case 2:
                MineFragment.onStateChanged((MineFragment) target, (Boolean) argument);
                break;
            case 3:
                // Both list cases use raw casts, so element types are not checked at this point.
                FavLanguageActivity.onLanguageListChanged((FavLanguageActivity) target, (List) argument);
                break;
            case 4:
                PhoneBindingActivity.onListChanged((PhoneBindingActivity) target, (List) argument);
                break;
            case 5:
                WatchAd8504Dialog.onViewConfigChanged((WatchAd8504Dialog) target, (ViewConfig) argument);
                break;
            // Selector 6 and any value above 5 or below 0 run the call service handler.
            default:
                SuspendCallService.onStateChanged((SuspendCallService) target, (Boolean) argument);
                break;
        }
    }
}
