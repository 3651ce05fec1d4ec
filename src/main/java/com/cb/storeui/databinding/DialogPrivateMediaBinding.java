/*
 * Binds the dialog_private_media layout: a LinearLayout root with three ImageViews, one TextView
 * and one RecyclerView that dialog code reaches as fields. inflate builds the tree, and bind
 * confirms that each required id is present before constructing, so callers never see a partly
 * filled binding.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.storeui.R;

/**
 * View binding of dialog_private_media.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogPrivateMediaBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView payBtn;

    @NonNull
    public final ImageView playerImg;

    @NonNull
    public final RecyclerView productRecyclerview;

    @NonNull
    public final ImageView userImg;

    private DialogPrivateMediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn, @NonNull TextView payBtn, @NonNull ImageView playerImg, @NonNull RecyclerView productRecyclerview, @NonNull ImageView userImg) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.payBtn = payBtn;
        this.playerImg = playerImg;
        this.productRecyclerview = productRecyclerview;
        this.userImg = userImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivateMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for the three-argument form with no parent and no attach; the root stays
        // detached until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivateMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_private_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivateMediaBinding bind(@NonNull View rootView) {
        int id;
        // On the first lookup that returns null, control jumps past the return and id names that
        // view. So if only userImg is missing, the four earlier checks pass and the exception
        // names userImg.
        missingId: {
            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.payBtn;
            TextView payBtn = ViewBindings.findChildViewById(rootView, id);
            if (payBtn == null) {
                break missingId;
            }

            id = R.id.playerImg;
            ImageView playerImg = ViewBindings.findChildViewById(rootView, id);
            if (playerImg == null) {
                break missingId;
            }

            id = R.id.productRecyclerview;
            RecyclerView productRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (productRecyclerview == null) {
                break missingId;
            }

            id = R.id.userImg;
            ImageView userImg = ViewBindings.findChildViewById(rootView, id);
            if (userImg == null) {
                break missingId;
            }

            // The cast runs only after all five lookups succeed, so a root of another type fails
            // here with ClassCastException rather than with the missing-view exception.
            return new DialogPrivateMediaBinding((LinearLayout) rootView, closeBtn, payBtn, playerImg, productRecyclerview, userImg);
        }
        // getResourceName turns the int id into package:type/entry text, so the message shows a
        // readable name ending in id/closeBtn rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
