/*
 * Holds typed references to the views of the match-searching layout, whose root is a
 * ShapeConstraintLayout. inflate builds the layout and passes its root to bind. bind resolves the
 * eight required children by id and fails with a NullPointerException naming the first one it
 * cannot find. sclLayout is the root itself, exposed as a public field.
 */
package com.cb.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.discover.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ui.view.marquee.MarqueeView;
import com.ui.view.rollingtextview.RollingTextView;

public final class ActivityMatchSearchingBinding implements ViewBinding {
    /**
     * Private root behind getRoot; it is the same object as sclLayout.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final RollingTextView girlNumTv;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHangUp;

    @NonNull
    public final LottieAnimationView lottieMatching;

    @NonNull
    public final RoundedImageView rivAnchorAvatar;

    @NonNull
    public final RoundedImageView rivAnchorAvatar2;

    @NonNull
    public final ShapeConstraintLayout sclLayout;

    @NonNull
    public final MarqueeView tvBottomText;

    @NonNull
    public final TextView tvMatchingAnim;

    /**
     * Only bind calls this, after every lookup has returned a non-null view.
     */
    private ActivityMatchSearchingBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull RollingTextView girlNumTv, @NonNull ImageView ivClose,
            @NonNull ImageView ivHangUp, @NonNull LottieAnimationView lottieMatching,
            @NonNull RoundedImageView rivAnchorAvatar, @NonNull RoundedImageView rivAnchorAvatar2,
            @NonNull ShapeConstraintLayout sclLayout, @NonNull MarqueeView tvBottomText,
            @NonNull TextView tvMatchingAnim) {
        this.rootView = rootView;
        this.girlNumTv = girlNumTv;
        this.ivClose = ivClose;
        this.ivHangUp = ivHangUp;
        this.lottieMatching = lottieMatching;
        this.rivAnchorAvatar = rivAnchorAvatar;
        this.rivAnchorAvatar2 = rivAnchorAvatar2;
        this.sclLayout = sclLayout;
        this.tvBottomText = tvBottomText;
        this.tvMatchingAnim = tvMatchingAnim;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMatchSearchingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMatchSearchingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false passed here keeps the inflater from returning the parent. Attaching is done by
        // addView below, so bind always gets the layout root.
        View root = inflater.inflate(R.layout.activity_match_searching, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMatchSearchingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so if the lookup fails and breaks out of the block, the
        // code after it reports exactly that id.
        missingId: {
            id = R.id.girl_num_tv;
            // Finds the view anywhere under the root, not only among direct children.
            RollingTextView girlNumTv = ViewBindings.findChildViewById(rootView, id);
            if (girlNumTv == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivHangUp;
            ImageView ivHangUp = ViewBindings.findChildViewById(rootView, id);
            if (ivHangUp == null) {
                break missingId;
            }

            id = R.id.lottieMatching;
            LottieAnimationView lottieMatching = ViewBindings.findChildViewById(rootView, id);
            if (lottieMatching == null) {
                break missingId;
            }

            id = R.id.rivAnchorAvatar;
            RoundedImageView rivAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rivAnchorAvatar == null) {
                break missingId;
            }

            id = R.id.rivAnchorAvatar2;
            RoundedImageView rivAnchorAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (rivAnchorAvatar2 == null) {
                break missingId;
            }

            // Set from the root by a cast instead of a lookup. This comes after the avatar checks
            // but throws ClassCastException if the root is not a ShapeConstraintLayout.
            ShapeConstraintLayout sclLayout = (ShapeConstraintLayout) rootView;

            id = R.id.tvBottomText;
            MarqueeView tvBottomText = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomText == null) {
                break missingId;
            }

            id = R.id.tvMatchingAnim;
            TextView tvMatchingAnim = ViewBindings.findChildViewById(rootView, id);
            if (tvMatchingAnim == null) {
                break missingId;
            }

            // Reached only when all eight lookups have found their views.
            return new ActivityMatchSearchingBinding((ShapeConstraintLayout) rootView, girlNumTv,
                    ivClose, ivHangUp, lottieMatching, rivAnchorAvatar, rivAnchorAvatar2, sclLayout,
                    tvBottomText, tvMatchingAnim);
        }
        // getResourceName gives the readable "package:type/entry" name for the id that was left in
        // place when the lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
