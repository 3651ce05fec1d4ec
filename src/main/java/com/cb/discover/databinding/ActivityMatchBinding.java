/*
 * Holds typed references to the views of the match screen layout, whose root is a
 * ShapeConstraintLayout. inflate creates the layout and hands the root to bind. bind looks up each
 * required child by id and either returns a binding holding all of them or throws, naming the
 * first id it could not find. cslRoot and the private root are the same view object.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityMatchBinding implements ViewBinding {
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final ShapeTextView btnMatch;

    @NonNull
    public final ShapeConstraintLayout cslRoot;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivGenderImg;

    @NonNull
    public final ImageView ivMatchHistory;

    @NonNull
    public final ShapeLinearLayout llChooseGender;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView tvGenderName;

    @NonNull
    public final TextView tvStartTips;

    @NonNull
    public final TextView tvTips1;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * present.
     */
    private ActivityMatchBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ShapeTextView btnMatch, @NonNull ShapeConstraintLayout cslRoot,
            @NonNull ImageView ivBack, @NonNull ImageView ivGenderImg,
            @NonNull ImageView ivMatchHistory, @NonNull ShapeLinearLayout llChooseGender,
            @NonNull LottieAnimationView lottieView, @NonNull TextView tvGenderName,
            @NonNull TextView tvStartTips, @NonNull TextView tvTips1) {
        this.rootView = rootView;
        this.btnMatch = btnMatch;
        this.cslRoot = cslRoot;
        this.ivBack = ivBack;
        this.ivGenderImg = ivGenderImg;
        this.ivMatchHistory = ivMatchHistory;
        this.llChooseGender = llChooseGender;
        this.lottieView = lottieView;
        this.tvGenderName = tvGenderName;
        this.tvStartTips = tvStartTips;
        this.tvTips1 = tvTips1;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching. When attachToParent is set, addView does
        // the attaching on the next line, so bind still receives the layout's own root rather than
        // the parent that inflate would return if attaching were requested there.
        View root = inflater.inflate(R.layout.activity_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMatchBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: a failed lookup breaks out to the throw below, and id still holds the id
        // being searched for at that moment.
        missingId: {
            id = R.id.btn_match;
            // findChildViewById searches the root's descendants; null means the inflated layout
            // has no view with this id.
            ShapeTextView btnMatch = ViewBindings.findChildViewById(rootView, id);
            if (btnMatch == null) {
                break missingId;
            }

            // The root itself serves as cslRoot, so no lookup is needed. A root of any other type
            // fails here with ClassCastException.
            ShapeConstraintLayout cslRoot = (ShapeConstraintLayout) rootView;

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivGenderImg;
            ImageView ivGenderImg = ViewBindings.findChildViewById(rootView, id);
            if (ivGenderImg == null) {
                break missingId;
            }

            id = R.id.ivMatchHistory;
            ImageView ivMatchHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivMatchHistory == null) {
                break missingId;
            }

            id = R.id.llChooseGender;
            ShapeLinearLayout llChooseGender = ViewBindings.findChildViewById(rootView, id);
            if (llChooseGender == null) {
                break missingId;
            }

            id = R.id.lottieView;
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.tvGenderName;
            TextView tvGenderName = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderName == null) {
                break missingId;
            }

            id = R.id.tvStartTips;
            TextView tvStartTips = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTips == null) {
                break missingId;
            }

            id = R.id.tv_tips_1;
            TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTips1 == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed.
            return new ActivityMatchBinding((ShapeConstraintLayout) rootView, btnMatch, cslRoot,
                    ivBack, ivGenderImg, ivMatchHistory, llChooseGender, lottieView, tvGenderName,
                    tvStartTips, tvTips1);
        }
        // Turns the numeric id into its full "package:type/entry" resource name so that the
        // exception message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
