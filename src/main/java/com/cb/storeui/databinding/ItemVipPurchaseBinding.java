/*
 * Holds typed references to the six views of R.layout.item_vip_purchase that bind requires. Both
 * inflate overloads end in bind, which resolves each id under the root in a fixed order and calls
 * the private constructor only when all six are found. Otherwise it throws, naming the first
 * absent id.
 */
package com.cb.storeui.databinding;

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

import com.cb.storeui.R;

public final class ItemVipPurchaseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView coinImg;

    @NonNull
    public final TextView discountTv;

    @NonNull
    public final TextView giveProductTv;

    @NonNull
    public final TextView priceTv;

    /**
     * Found by id among the root's descendants, so it is a separate view from rootView even though
     * both are ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout productLayout;

    @NonNull
    public final TextView productNameTv;

    /**
     * Private, so only bind creates instances, after confirming every view is non-null.
     */
    private ItemVipPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coinImg,
            @NonNull TextView discountTv, @NonNull TextView giveProductTv,
            @NonNull TextView priceTv, @NonNull ConstraintLayout productLayout,
            @NonNull TextView productNameTv) {
        this.rootView = rootView;
        this.coinImg = coinImg;
        this.discountTv = discountTv;
        this.giveProductTv = giveProductTv;
        this.priceTv = priceTv;
        this.productLayout = productLayout;
        this.productNameTv = productNameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout attributes produce no layout parameters until
        // it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater, so parent still supplies
        // layout parameters. A null parent with attachToParent true throws NullPointerException
        // there.
        View root = inflater.inflate(R.layout.item_vip_purchase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipPurchaseBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is not found.
        int id;
        missingId: {
            id = R.id.coin_img;
            // A view of a type other than ImageView under this id throws ClassCastException at
            // this assignment.
            ImageView coinImg = ViewBindings.findChildViewById(rootView, id);
            if (coinImg == null) {
                break missingId;
            }

            id = R.id.discount_tv;
            TextView discountTv = ViewBindings.findChildViewById(rootView, id);
            if (discountTv == null) {
                break missingId;
            }

            id = R.id.give_product_tv;
            TextView giveProductTv = ViewBindings.findChildViewById(rootView, id);
            if (giveProductTv == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.product_layout;
            ConstraintLayout productLayout = ViewBindings.findChildViewById(rootView, id);
            if (productLayout == null) {
                break missingId;
            }

            id = R.id.product_name_tv;
            TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
            if (productNameTv == null) {
                break missingId;
            }

            // The root element must itself be a ConstraintLayout, and the cast runs only after all
            // six lookups succeed.
            return new ItemVipPurchaseBinding((ConstraintLayout) rootView, coinImg, discountTv,
                    giveProductTv, priceTv, productLayout, productNameTv);
        }
        // Example: if discount_tv is absent, coin_img has already matched, id holds
        // R.id.discount_tv, and the message ends with its package:id/discount_tv name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
