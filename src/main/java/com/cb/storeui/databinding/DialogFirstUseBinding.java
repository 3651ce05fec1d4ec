/*
 * Binds the dialog_first_use layout to fourteen typed, non-null views, among them an
 * EmptyControlVideo, a RoundedImageView, a CountDownView and a progress bar. Callers get an
 * instance from inflate, which inflates the layout and calls bind, or from bind on a root they
 * already inflated. bind checks each id in field order, and the first one missing stops the search
 * and raises a NullPointerException naming it. A returned binding therefore has every field set.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ui.view.CountDownView;
import com.ui.view.video.EmptyControlVideo;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.storeui.R;

/**
 * View binding of dialog_first_use.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogFirstUseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as EmptyControlVideo; the view with this id in the layout must be of that class or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final EmptyControlVideo anchorVideo;

    @NonNull
    public final ConstraintLayout cslProductLayout;

    @NonNull
    public final TextView discountTv;

    @NonNull
    public final FrameLayout flVideoContainer;

    @NonNull
    public final ImageView ivAnchorOnlineStatus;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llCountDown;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Declared as RoundedImageView, so callers get that library class's own methods here.
     */
    @NonNull
    public final RoundedImageView rivAnchorAvatar;

    @NonNull
    public final TextView tvAnchorId;

    @NonNull
    public final TextView tvAnchorName;

    /**
     * Declared as CountDownView; bind requires the view with this id to be one.
     */
    @NonNull
    public final CountDownView tvCountDown;

    @NonNull
    public final TextView tvProductName;

    @NonNull
    public final TextView tvProductPrice;

    /**
     * Fourteen views plus the root; the parameter order must match the call in bind, and
     * same-typed neighbours such as tvAnchorId and tvAnchorName would still compile if swapped.
     */
    private DialogFirstUseBinding(@NonNull LinearLayout rootView, @NonNull EmptyControlVideo anchorVideo, @NonNull ConstraintLayout cslProductLayout, @NonNull TextView discountTv, @NonNull FrameLayout flVideoContainer, @NonNull ImageView ivAnchorOnlineStatus, @NonNull ImageView ivClose, @NonNull LinearLayout llCountDown, @NonNull ProgressBar progressBar, @NonNull RoundedImageView rivAnchorAvatar, @NonNull TextView tvAnchorId, @NonNull TextView tvAnchorName, @NonNull CountDownView tvCountDown, @NonNull TextView tvProductName, @NonNull TextView tvProductPrice) {
        this.rootView = rootView;
        this.anchorVideo = anchorVideo;
        this.cslProductLayout = cslProductLayout;
        this.discountTv = discountTv;
        this.flVideoContainer = flVideoContainer;
        this.ivAnchorOnlineStatus = ivAnchorOnlineStatus;
        this.ivClose = ivClose;
        this.llCountDown = llCountDown;
        this.progressBar = progressBar;
        this.rivAnchorAvatar = rivAnchorAvatar;
        this.tvAnchorId = tvAnchorId;
        this.tvAnchorName = tvAnchorName;
        this.tvCountDown = tvCountDown;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFirstUseBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent, no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFirstUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching here would make inflate return the
        // parent rather than this root.
        View root = inflater.inflate(R.layout.dialog_first_use, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFirstUseBinding bind(@NonNull View rootView) {
        int id;
        // The fourteen lookups run in field order, and a failure breaks out at once. For example,
        // if flVideoContainer is absent, id is left as R.id.flVideoContainer and the ten lookups
        // after it never run.
        missingId: {
            id = R.id.anchorVideo;
            // findChildViewById returns a generic view, so a view of another class under this id
            // fails at this assignment with ClassCastException rather than returning null.
            EmptyControlVideo anchorVideo = ViewBindings.findChildViewById(rootView, id);
            if (anchorVideo == null) {
                break missingId;
            }

            id = R.id.cslProductLayout;
            ConstraintLayout cslProductLayout = ViewBindings.findChildViewById(rootView, id);
            if (cslProductLayout == null) {
                break missingId;
            }

            id = R.id.discountTv;
            TextView discountTv = ViewBindings.findChildViewById(rootView, id);
            if (discountTv == null) {
                break missingId;
            }

            id = R.id.flVideoContainer;
            FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (flVideoContainer == null) {
                break missingId;
            }

            id = R.id.ivAnchorOnlineStatus;
            ImageView ivAnchorOnlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivAnchorOnlineStatus == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llCountDown;
            LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
            if (llCountDown == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rivAnchorAvatar;
            RoundedImageView rivAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rivAnchorAvatar == null) {
                break missingId;
            }

            id = R.id.tvAnchorId;
            TextView tvAnchorId = ViewBindings.findChildViewById(rootView, id);
            if (tvAnchorId == null) {
                break missingId;
            }

            id = R.id.tvAnchorName;
            TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
            if (tvAnchorName == null) {
                break missingId;
            }

            id = R.id.tvCountDown;
            CountDownView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tvProductName;
            TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvProductName == null) {
                break missingId;
            }

            id = R.id.tvProductPrice;
            TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvProductPrice == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the root itself must be a LinearLayout
            // for the cast.
            return new DialogFirstUseBinding((LinearLayout) rootView, anchorVideo, cslProductLayout, discountTv, flVideoContainer, ivAnchorOnlineStatus, ivClose, llCountDown, progressBar, rivAnchorAvatar, tvAnchorId, tvAnchorName, tvCountDown, tvProductName, tvProductPrice);
        }
        // Turns the failed id into a name of the form package:id/entry, such as one ending in
        // id/flVideoContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
