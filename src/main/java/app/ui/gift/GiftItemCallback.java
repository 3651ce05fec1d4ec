/*
 * Binds gift items to views in a gift layout. bindGiftView fills a row with the gift image and an
 * "x" count. updateGiftView adds a repeated gift's count to the total already shown, and
 * isSameGift decides when a gift merges into an existing row. displayedCount on the row's item
 * carries the running total between these calls. The animation methods slide a row in and supply
 * its exit animation.
 */
package app.ui.gift;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cb.videocall.R;
import com.ui.view.gift.GiftLayout;

import activity.AppContextHolder;
import giftanim.GiftFadeHelper;
import giftmodel.GiftItem;
import imageloader.GlideOptionsHolder;

public class GiftItemCallback implements GiftLayout.GiftViewCallback<GiftItem> {
    @Override
    public void onGiftAttached(GiftItem gift) {
    }

    @Override
    public View bindGiftView(View layout, GiftItem gift) {
        ImageView iv_gift = layout.findViewById(R.id.iv_gift);
        TextView tv_gift_amount = layout.findViewById(R.id.tv_gift_amount);

        tv_gift_amount.setText(String.format("x%s", gift.count));

        // Records the first count as the shown total, which updateGiftView later adds onto.
        gift.displayedCount = gift.count;
        Context context = layout.getContext();
        // load without shared request options
        GlideOptionsHolder.options = null;
        // The image load is skipped when the context or the image view is missing, but the count
        // text is still set.
        if (context != null && iv_gift != null) {
            try {
                Glide.with(context).load(gift.imageUrl).into(iv_gift);
            } catch (Exception e) {
                // Load errors are printed, and the layout is still returned, so a failed image
                // does not drop the row.
                e.printStackTrace();
            }
        }

        return layout;
    }

    @Override
    public boolean isSameGift(GiftItem old, GiftItem g) {
        // Gifts merge only when both id and type agree, so the same id with a different type opens
        // a separate row.
        return old.giftId == g.giftId && old.giftType == g.giftType;
    }

    @Override
    public View updateGiftView(View layout, GiftItem g, GiftItem gift) {
        ImageView iv_gift = layout.findViewById(R.id.iv_gift);
        TextView tv_gift_amount = layout.findViewById(R.id.tv_gift_amount);

        // Adds the total stored on g to the incoming count on gift. For example, a row showing x3
        // that receives a count of 2 displays x5.
        final int currentCount = g.displayedCount + gift.count;
        tv_gift_amount.setText(String.format("x%s", currentCount));
        Context context = layout.getContext();
        // load without shared request options
        GlideOptionsHolder.options = null;
        if (context != null && iv_gift != null) {
            try {
                Glide.with(context).load(g.imageUrl).into(iv_gift);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A new helper is made on each update and applied to the amount label after its text
        // changes.
        GiftFadeHelper gfh = new GiftFadeHelper();
        gfh.fade(tv_gift_amount);
        // Storing the sum back on g lets the next update add onto x5 instead of restarting from
        // the bound count.
        g.displayedCount = currentCount;
        return layout;
    }

    @Override
    public GiftItem copyGift(GiftItem gift) {
        GiftItem gl = null;
        try {
            // When clone throws CloneNotSupportedException, the error is printed and null is
            // returned instead of a copy.
            gl = (GiftItem) gift.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return gl;
    }

    @Override
    public void startInAnimation(View layout) {
        TextView tv_gift_amount = layout.findViewById(R.id.tv_gift_amount);
        ImageView iv_gift =  layout.findViewById(R.id.iv_gift);

        // Both animations come from the same resource as separate instances, so the row and the
        // icon each run their own copy. The resource root must be a translate animation for these
        // casts to succeed.
        TranslateAnimation left_view = (TranslateAnimation) AnimationUtils.loadAnimation(AppContextHolder.context, com.ui.view.R.anim.gift_in);
        Animation right_view = (TranslateAnimation) AnimationUtils.loadAnimation(AppContextHolder.context, com.ui.view.R.anim.gift_in);

        GiftFadeHelper gfh = new GiftFadeHelper();
        right_view.setStartTime(500);
        // Only the icon's copy carries the listener, which hides the amount label while it runs
        // and fades the label in afterwards.
        right_view.setAnimationListener(new GiftAnimationListener(tv_gift_amount, gfh));

        layout.startAnimation(left_view);
        iv_gift.startAnimation(right_view);
    }

    @Override
    public AnimationSet createOutAnimation() {
        // The gift_out resource must have a set as its root, or this cast throws.
        return (AnimationSet) AnimationUtils.loadAnimation(AppContextHolder.context, com.ui.view.R.anim.gift_out);
    }

    @Override
    public void onGiftDetached(GiftItem t) {

    }
}
