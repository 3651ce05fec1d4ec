/*
 * Holds typed references to the views of the match-review fragment layout, whose root is a
 * ConstraintLayout. inflate builds the layout and hands it to bind, which casts the root and then
 * resolves three required children. bind returns a binding, or throws a NullPointerException
 * naming the first missing id. cslRoot is the root view itself.
 */
package com.cb.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.discover.R;

public final class FragmentMatchReviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as the private root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout cslRoot;

    @NonNull
    public final FrameLayout flCameraContainer;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView tvStartTips;

    private FragmentMatchReviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cslRoot, @NonNull FrameLayout flCameraContainer,
            @NonNull LottieAnimationView lottieView, @NonNull TextView tvStartTips) {
        this.rootView = rootView;
        this.cslRoot = cslRoot;
        this.flCameraContainer = flCameraContainer;
        this.lottieView = lottieView;
        this.tvStartTips = tvStartTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMatchReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMatchReviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached by the inflater itself. addView attaches it afterwards when
        // asked, so bind receives the layout root.
        View root = inflater.inflate(R.layout.fragment_match_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMatchReviewBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each null lookup breaks out to the throw, with id still holding the id
        // that failed.
        missingId: {
            // This cast runs before any id is assigned. A root of a type other than
            // ConstraintLayout ends bind with ClassCastException rather than the missing-view
            // message.
            ConstraintLayout cslRoot = (ConstraintLayout) rootView;

            id = R.id.flCameraContainer;
            FrameLayout flCameraContainer = ViewBindings.findChildViewById(rootView, id);
            if (flCameraContainer == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.tvStartTips;
            TextView tvStartTips = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTips == null) {
                break missingId;
            }

            // Reached only when flCameraContainer, lottieView and tvStartTips were all found.
            return new FragmentMatchReviewBinding((ConstraintLayout) rootView, cslRoot,
                    flCameraContainer, lottieView, tvStartTips);
        }
        // Builds a readable message from the resource name of the first id that could not be
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
