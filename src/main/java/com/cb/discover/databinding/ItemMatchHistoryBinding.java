/*
 * Holds typed references to the views of one match-history list item, whose root is a
 * ConstraintLayout. inflate creates the item layout and passes its root to bind. bind finds the
 * six required children in a fixed order and returns a binding, or throws a NullPointerException
 * naming the first id that is absent. The root is reachable only through getRoot.
 */
package com.cb.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.discover.R;
import com.hjq.shape.view.ShapeImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMatchHistoryBinding implements ViewBinding {
    /**
     * The item's root, returned by getRoot; no public field exposes it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView ivAvatar;

    @NonNull
    public final ImageView ivCountry;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final ImageView ivVideoCall;

    @NonNull
    public final ShapeImageView shadowView;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so every instance comes from bind with all six views already checked as non-null.
     */
    private ItemMatchHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivCountry,
            @NonNull ImageView ivLevel, @NonNull ImageView ivVideoCall,
            @NonNull ShapeImageView shadowView, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivCountry = ivCountry;
        this.ivLevel = ivLevel;
        this.ivVideoCall = ivVideoCall;
        this.shadowView = shadowView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is not attached to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the item root rather than the parent; when
        // attachToParent is set, addView does the attaching on the next line.
        View root = inflater.inflate(R.layout.item_match_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMatchHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: a failed lookup breaks straight to the throw below. Because id is
        // assigned before each lookup, it still names the view that was missing.
        missingId: {
            id = R.id.iv_avatar;
            // findChildViewById searches all descendants of the root; null means this layout lacks
            // the id.
            RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_country;
            ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
            if (ivCountry == null) {
                break missingId;
            }

            id = R.id.iv_level;
            ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.iv_video_call;
            ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCall == null) {
                break missingId;
            }

            id = R.id.shadow_view;
            ShapeImageView shadowView = ViewBindings.findChildViewById(rootView, id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only once all six lookups have succeeded. The root is cast here, so a root
            // that is not a ConstraintLayout throws ClassCastException.
            return new ItemMatchHistoryBinding((ConstraintLayout) rootView, ivAvatar, ivCountry,
                    ivLevel, ivVideoCall, shadowView, tvName);
        }
        // Converts the failing id into its "package:type/entry" name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
