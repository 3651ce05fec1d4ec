/*
 * Binds the dialog_charge_willingness_coin layout to eight typed, non-null view fields: images,
 * text views and the buyBtn and closeBtn controls. Callers get an instance from inflate, which
 * inflates and then calls bind, or from bind on a root they already have. bind looks up each id in
 * field order and stops at the first one that is missing. It then throws a NullPointerException
 * that names that id instead of returning a partly filled binding.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.storeui.R;

/**
 * View binding of dialog_charge_willingness_coin.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogChargeWillingnessCoinBinding implements ViewBinding {
    /**
     * Private; callers reach the root through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView animView;

    /**
     * buyBtn and the other text fields are TextView, so a layout view with one of these ids must
     * be a TextView or the assignment in bind fails.
     */
    @NonNull
    public final TextView buyBtn;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView discountTv;

    @NonNull
    public final TextView giveProductTv;

    @NonNull
    public final ImageView imgGive;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView productTv;

    /**
     * Argument order here must match the call in bind; several neighbouring parameters share a
     * type, so a swap would still compile.
     */
    private DialogChargeWillingnessCoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView animView, @NonNull TextView buyBtn, @NonNull ImageView closeBtn, @NonNull TextView discountTv, @NonNull TextView giveProductTv, @NonNull ImageView imgGive, @NonNull TextView priceTv, @NonNull TextView productTv) {
        this.rootView = rootView;
        this.animView = animView;
        this.buyBtn = buyBtn;
        this.closeBtn = closeBtn;
        this.discountTv = discountTv;
        this.giveProductTv = giveProductTv;
        this.imgGive = imgGive;
        this.priceTv = priceTv;
        this.productTv = productTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChargeWillingnessCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChargeWillingnessCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only, and inflate still returns the layout's own root.
        View root = inflater.inflate(R.layout.dialog_charge_willingness_coin, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChargeWillingnessCoinBinding bind(@NonNull View rootView) {
        int id;
        // The eight lookups run in the same order as the fields, and a miss at any step skips the
        // rest. For example, a layout lacking both priceTv and productTv reports only priceTv,
        // because priceTv is looked up first.
        missingId: {
            id = R.id.animView;
            ImageView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.buyBtn;
            TextView buyBtn = ViewBindings.findChildViewById(rootView, id);
            if (buyBtn == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.discountTv;
            TextView discountTv = ViewBindings.findChildViewById(rootView, id);
            if (discountTv == null) {
                break missingId;
            }

            id = R.id.giveProductTv;
            TextView giveProductTv = ViewBindings.findChildViewById(rootView, id);
            if (giveProductTv == null) {
                break missingId;
            }

            id = R.id.imgGive;
            ImageView imgGive = ViewBindings.findChildViewById(rootView, id);
            if (imgGive == null) {
                break missingId;
            }

            id = R.id.priceTv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.productTv;
            TextView productTv = ViewBindings.findChildViewById(rootView, id);
            if (productTv == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views; the cast fails if the root is
            // not a LinearLayout.
            return new DialogChargeWillingnessCoinBinding((LinearLayout) rootView, animView, buyBtn, closeBtn, discountTv, giveProductTv, imgGive, priceTv, productTv);
        }
        // id still holds the failed lookup's id, so the message names the exact view that is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
