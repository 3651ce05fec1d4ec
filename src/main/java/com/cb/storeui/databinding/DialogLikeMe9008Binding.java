/*
 * Binds the dialog_like_me_9008 layout to six typed, non-null views: the avatar and close images,
 * the originPriceTv, priceTv and productNameTv text views, and the productLayout ConstraintLayout.
 * inflate inflates the layout and passes the root to bind. bind looks up each id in field order
 * and returns a full binding, or throws on the first id it cannot find. No partly filled binding
 * is ever returned.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.storeui.R;

/**
 * View binding of dialog_like_me_9008.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogLikeMe9008Binding implements ViewBinding {
    /**
     * Kept private; getRoot exposes it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatarImg;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView originPriceTv;

    @NonNull
    public final TextView priceTv;

    /**
     * A ConstraintLayout; a view with this id of any other class makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout productLayout;

    @NonNull
    public final TextView productNameTv;

    /**
     * Parameter order must match the call in bind; the three TextView parameters sit together and
     * would still compile if swapped.
     */
    private DialogLikeMe9008Binding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImg, @NonNull ImageView closeBtn, @NonNull TextView originPriceTv, @NonNull TextView priceTv, @NonNull ConstraintLayout productLayout, @NonNull TextView productNameTv) {
        this.rootView = rootView;
        this.avatarImg = avatarImg;
        this.closeBtn = closeBtn;
        this.originPriceTv = originPriceTv;
        this.priceTv = priceTv;
        this.productLayout = productLayout;
        this.productNameTv = productNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLikeMe9008Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLikeMe9008Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; inflate with attach true would return the
        // parent instead of this root.
        View root = inflater.inflate(R.layout.dialog_like_me_9008, parent, false);
        if (attachToParent) {
            // Only on request, and only safe with a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLikeMe9008Binding bind(@NonNull View rootView) {
        int id;
        // The six lookups run in field order and the first miss breaks out. For example, a layout
        // missing priceTv and productLayout reports priceTv, which is looked up first.
        missingId: {
            id = R.id.avatarImg;
            ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarImg == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.originPriceTv;
            TextView originPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (originPriceTv == null) {
                break missingId;
            }

            id = R.id.priceTv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.productLayout;
            // findChildViewById is generic, so a wrongly typed view under this id fails at this
            // assignment, not with a null result.
            ConstraintLayout productLayout = ViewBindings.findChildViewById(rootView, id);
            if (productLayout == null) {
                break missingId;
            }

            id = R.id.productNameTv;
            TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
            if (productNameTv == null) {
                break missingId;
            }

            // Reached only after all six views were found; the cast requires a LinearLayout root.
            return new DialogLikeMe9008Binding((LinearLayout) rootView, avatarImg, closeBtn, originPriceTv, priceTv, productLayout, productNameTv);
        }
        // Builds a readable id name of the form package:id/entry for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
