/*
 * Gives the dialog code typed, non-null handles on the close image and the llIKnow row of the
 * dialog_card_rewards layout. Both inflate overloads end in bind, and bind can also be called on a
 * root inflated elsewhere. bind checks each required view before building the object, so any
 * instance it returns holds all of them.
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
 * View binding of dialog_card_rewards.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogCardRewardsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llIKnow;

    /**
     * Private, so bind is the only way in, and bind passes only views it has already checked for
     * null.
     */
    private DialogCardRewardsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayout llIKnow) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llIKnow = llIKnow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardRewardsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCardRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here and the parent only supplies layout params. Passing true
        // would make inflate return the parent instead of this layout's root.
        View root = inflater.inflate(R.layout.dialog_card_rewards, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException on this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCardRewardsBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block to the error path. id always holds the last
        // id tried, which is the one that came back null.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llIKnow;
            LinearLayout llIKnow = ViewBindings.findChildViewById(rootView, id);
            if (llIKnow == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
            return new DialogCardRewardsBinding((LinearLayout) rootView, ivClose, llIKnow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
