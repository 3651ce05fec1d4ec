/*
 * View binding for the anchor subscription dialog: inflate builds the layout and bind gathers its
 * background and close images, rounded avatar, bundle list and two text views into final fields.
 * inflate always inflates without attaching and then adds the root itself when asked, so the
 * binding wraps the layout's own root rather than the parent. bind looks the views up in a fixed
 * order and stops at the first one missing.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.storeui.R;

/**
 * View binding of dialog_anchor_subscribe.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogAnchorSubscribeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBgImg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RoundedImageView rivAnchorAvatar;

    @NonNull
    public final RecyclerView subscriptBundleRecycler;

    @NonNull
    public final TextView tvAnchorId;

    @NonNull
    public final TextView tvAnchorName;

    private DialogAnchorSubscribeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBgImg, @NonNull ImageView ivClose, @NonNull RoundedImageView rivAnchorAvatar, @NonNull RecyclerView subscriptBundleRecycler, @NonNull TextView tvAnchorId, @NonNull TextView tvAnchorName) {
        this.rootView = rootView;
        this.ivBgImg = ivBgImg;
        this.ivClose = ivClose;
        this.rivAnchorAvatar = rivAnchorAvatar;
        this.subscriptBundleRecycler = subscriptBundleRecycler;
        this.tvAnchorId = tvAnchorId;
        this.tvAnchorName = tvAnchorName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAnchorSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout parameters from the XML are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAnchorSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root itself; attaching through inflate
        // would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_anchor_subscribe, parent, false);
        if (attachToParent) {
            // Attaching needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAnchorSubscribeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to the view it
        // sought, so the code after the block reports that view; e.g. a missing rivAnchorAvatar
        // stops the search before subscriptBundleRecycler and the message names rivAnchorAvatar.
        missingId: {
            id = R.id.ivBgImg;
            ImageView ivBgImg = ViewBindings.findChildViewById(rootView, id);
            if (ivBgImg == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rivAnchorAvatar;
            RoundedImageView rivAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rivAnchorAvatar == null) {
                break missingId;
            }

            id = R.id.subscriptBundleRecycler;
            RecyclerView subscriptBundleRecycler = ViewBindings.findChildViewById(rootView, id);
            if (subscriptBundleRecycler == null) {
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

            // Reached only when all six views were found; the root must be a LinearLayout for this
            // cast.
            return new DialogAnchorSubscribeBinding((LinearLayout) rootView, ivBgImg, ivClose, rivAnchorAvatar, subscriptBundleRecycler, tvAnchorId, tvAnchorName);
        }
        // The resource name is looked up from the id only when building the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
