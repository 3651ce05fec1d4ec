/*
 * Hides a gift count label while an animation runs, then shows it again and hands it to the fade
 * helper. onAnimationRepeat does nothing.
 */
package app.ui.gift;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import giftanim.GiftFadeHelper;

public final class GiftAnimationListener implements Animation.AnimationListener {
    public final TextView textView;
    public final GiftFadeHelper fadeHelper;

    public GiftAnimationListener(TextView textView, GiftFadeHelper fadeHelper) {
        this.textView = textView;
        this.fadeHelper = fadeHelper;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The label is made visible before the fade is applied, so the fade starts on a shown
        // view.
        textView.setVisibility(View.VISIBLE);
        fadeHelper.fade(textView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // GONE, not INVISIBLE, so the label also gives up its layout space during the animation.
        textView.setVisibility(View.GONE);
    }
}
