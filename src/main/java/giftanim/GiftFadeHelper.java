package giftanim;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades the count of a gift banner in, so each new total shows with a short flash.
 */
public class GiftFadeHelper {
    public void fade(View view) {
        if (view == null) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(0.2f, 1f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }
}
