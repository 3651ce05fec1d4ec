/*
 * Binds the dialog_pay_insufficient layout to five typed, non-null views: three images (ivClose,
 * ivTopImg, ivTopUp) and two rows (llNoThanks, llTopUp). inflate inflates the layout and passes
 * the root to bind. bind looks up each id in field order, so the first missing one decides the
 * error. It either returns a complete binding or throws a NullPointerException naming that id.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.storeui.R;

/**
 * View binding of dialog_pay_insufficient.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogPayInsufficientBinding implements ViewBinding {
    /**
     * Private; callers get it from getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTopImg;

    @NonNull
    public final ImageView ivTopUp;

    @NonNull
    public final LinearLayout llNoThanks;

    @NonNull
    public final LinearLayout llTopUp;

    /**
     * Neighbouring parameters share types (three ImageView, two LinearLayout), so a swapped
     * argument in bind would compile but bind the wrong views.
     */
    private DialogPayInsufficientBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivTopImg, @NonNull ImageView ivTopUp, @NonNull LinearLayout llNoThanks, @NonNull LinearLayout llTopUp) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivTopImg = ivTopImg;
        this.ivTopUp = ivTopUp;
        this.llNoThanks = llNoThanks;
        this.llTopUp = llTopUp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayInsufficientBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayInsufficientBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the layout root is returned; the parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.dialog_pay_insufficient, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when asked to attach with a null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayInsufficientBinding bind(@NonNull View rootView) {
        int id;
        // The five lookups stop at the first null. For example, if ivTopUp is missing, id stays
        // R.id.ivTopUp and llNoThanks and llTopUp are never searched.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivTopImg;
            ImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
            if (ivTopImg == null) {
                break missingId;
            }

            id = R.id.ivTopUp;
            ImageView ivTopUp = ViewBindings.findChildViewById(rootView, id);
            if (ivTopUp == null) {
                break missingId;
            }

            id = R.id.llNoThanks;
            LinearLayout llNoThanks = ViewBindings.findChildViewById(rootView, id);
            if (llNoThanks == null) {
                break missingId;
            }

            id = R.id.llTopUp;
            LinearLayout llTopUp = ViewBindings.findChildViewById(rootView, id);
            if (llTopUp == null) {
                break missingId;
            }

            // Every view was found here; the cast still throws ClassCastException if the root is
            // not a LinearLayout.
            return new DialogPayInsufficientBinding((LinearLayout) rootView, ivClose, ivTopImg, ivTopUp, llNoThanks, llTopUp);
        }
        // id names the lookup that failed, so the message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
