/*
 * Uses one Observer class for six owners. The selector fixed at construction chooses both the cast
 * applied to the stored target and the static handler, among activity, dialog and image-preview
 * handlers, that receives each emitted value. Each handler expects its own value type, such as a
 * count, a list, a phone-binding status, user data or a view config. The target must therefore
 * match the selected case, or the cast fails on the first emission.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.cb.homeui.anchor.ImgPreviewActivity;
import com.cb.mineui.activity.ExchangeActivity;
import com.cb.mineui.activity.InvitedActivity;
import com.cb.mineui.activity.PhoneBindingActivity;
import com.cb.programkit.ProgramListDialog;
import com.cb.storeui.dialog.WatchAd8503Dialog;
import com.net.httpworker.entity.UserData;
import com.net.httpworker.entity.account.BindPhoneStatus;
import com.net.httpworker.entity.ad.ViewConfig;

import java.util.List;

public final class ExchangeProgramObserver implements Observer {
    /**
     * Held as Object so the same class can carry any of the six owner types.
     */
    public final Object target;
    public final int selector;

    public ExchangeProgramObserver(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public void onChanged(Object argument) {
        // selector picks which owner and handler receive the value
        switch (selector) {
            case 0:
                ImgPreviewActivity.onCountChanged((ImgPreviewActivity) target, (Integer) argument);
                break;
            case 1:
                ExchangeActivity.onCountChanged((ExchangeActivity) target, (Integer) argument);
                break;
            case 2:
                // The list cast is raw, so the element type is not checked here and only surfaces
                // inside the handler.
                InvitedActivity.onListChanged((InvitedActivity) target, (List) argument);
                break;
            case 3:
                PhoneBindingActivity.onBindPhoneStatusChanged((PhoneBindingActivity) target, (BindPhoneStatus) argument);
                break;
            case 4:
                ProgramListDialog.onUserDataChanged((ProgramListDialog) target, (UserData) argument);
                break;
            // Selector 5 and every value outside 0 to 4 reach the view-config handler.
            default:
                WatchAd8503Dialog.onViewConfigChanged((WatchAd8503Dialog) target, (ViewConfig) argument);
                break;
        }
    }
}
