/*
 * Uses a single Observer class for five different owners. The selector given at construction
 * decides two things: the type the stored target is cast to, and the static handler that receives
 * each emitted value after it is cast to the type that handler takes. The caller must pair the
 * target and selector correctly, because a mismatch only shows up as a ClassCastException when a
 * value arrives.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.cb.homeui.anchor.AnchorProfileActivity;
import com.cb.im.IMAppInitializer;
import com.cb.loginui.LoginsActivity;
import com.cb.storeui.card.PaymentCardDialog;
import com.cb.storeui.dialog.LookAdGetVipDialog;
import com.net.httpworker.entity.LifeEvent;
import com.net.httpworker.entity.ad.ViewConfig;

import java.util.List;

public final class AppLifecycleObserver implements Observer {
    public final int selector;
    /**
     * Typed as Object because it holds any of the five owner types, depending on selector.
     */
    public final Object target;

    public AppLifecycleObserver(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onChanged(Object argument) {
        // selector picks which owner and handler receive the value
        switch (selector) {
            case 0:
                // A null value passes these casts unchanged, so each handler receives whatever
                // null the observed source emits.
                AnchorProfileActivity.onCountChanged((AnchorProfileActivity) target, (Integer) argument);
                break;
            case 1:
                IMAppInitializer.onLifeEvent((IMAppInitializer) target, (LifeEvent) argument);
                break;
            case 2:
                LoginsActivity.onLoginEvent((LoginsActivity) target, (String) argument);
                break;
            case 3:
                PaymentCardDialog.onListChanged((PaymentCardDialog) target, (List) argument);
                break;
            // Selector 4 lands here, and so does any value outside 0 to 3.
            default:
                LookAdGetVipDialog.onViewConfigChanged((LookAdGetVipDialog) target, (ViewConfig) argument);
                break;
        }
    }
}
