/*
 * Holds typed references to the eight views of R.layout.item_diamond_top that bind requires. Both
 * inflate overloads funnel into bind, which finds each view by id under the given root in a fixed
 * order. Only when all are present does bind call the private constructor. The first absent id
 * stops the lookups and is reported by its resource name in a NullPointerException, so callers get
 * either a complete binding or an exception, never a partly filled one.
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
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.ui.view.CountDownView;

public final class ItemDiamondTopBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The capitalised name matches the id R.id.FlCountDown as it stands.
     */
    @NonNull
    public final ShapeFrameLayout FlCountDown;

    @NonNull
    public final ImageView coinImg;

    @NonNull
    public final ShapeConstraintLayout productLayout;

    @NonNull
    public final CountDownView tvCountDown;

    @NonNull
    public final TextView tvDiamondsDiscount;

    @NonNull
    public final TextView tvDiamondsNum;

    @NonNull
    public final ShapeTextView tvDiamondsPrice;

    @NonNull
    public final TextView tvExtraVip;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
     */
    private ItemDiamondTopBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeFrameLayout FlCountDown, @NonNull ImageView coinImg,
            @NonNull ShapeConstraintLayout productLayout, @NonNull CountDownView tvCountDown,
            @NonNull TextView tvDiamondsDiscount, @NonNull TextView tvDiamondsNum,
            @NonNull ShapeTextView tvDiamondsPrice, @NonNull TextView tvExtraVip) {
        this.rootView = rootView;
        this.FlCountDown = FlCountDown;
        this.coinImg = coinImg;
        this.productLayout = productLayout;
        this.tvCountDown = tvCountDown;
        this.tvDiamondsDiscount = tvDiamondsDiscount;
        this.tvDiamondsNum = tvDiamondsNum;
        this.tvDiamondsPrice = tvDiamondsPrice;
        this.tvExtraVip = tvExtraVip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDiamondTopBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's own layout attributes are not turned into layout
        // parameters until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiamondTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater and attaches by hand, so parent still provides layout
        // parameters. Passing attachToParent true with a null parent throws NullPointerException
        // at addView.
        View root = inflater.inflate(R.layout.item_diamond_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDiamondTopBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is not found.
        int id;
        missingId: {
            id = R.id.FlCountDown;
            // The generic lookup casts to the declared type, so a view of another class under this
            // id throws ClassCastException here instead of reaching the missing-id message.
            ShapeFrameLayout FlCountDown = ViewBindings.findChildViewById(rootView, id);
            if (FlCountDown == null) {
                break missingId;
            }

            // Lookup goes by id, so snake_case ids map to camelCase fields, for example coin_img
            // to coinImg. Renaming the field alone does not change which view is found.
            id = R.id.coin_img;
            ImageView coinImg = ViewBindings.findChildViewById(rootView, id);
            if (coinImg == null) {
                break missingId;
            }

            // Because the search starts at rootView's children, an id such as product_layout that
            // also appears in other layouts only matches inside this inflated tree.
            id = R.id.product_layout;
            ShapeConstraintLayout productLayout = ViewBindings.findChildViewById(rootView, id);
            if (productLayout == null) {
                break missingId;
            }

            id = R.id.tvCountDown;
            CountDownView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_diamonds_discount;
            TextView tvDiamondsDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondsDiscount == null) {
                break missingId;
            }

            id = R.id.tv_diamonds_num;
            TextView tvDiamondsNum = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondsNum == null) {
                break missingId;
            }

            id = R.id.tv_diamonds_price;
            ShapeTextView tvDiamondsPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondsPrice == null) {
                break missingId;
            }

            id = R.id.tv_extra_vip;
            TextView tvExtraVip = ViewBindings.findChildViewById(rootView, id);
            if (tvExtraVip == null) {
                break missingId;
            }

            // The root element must be a ConstraintLayout, and the cast is tried only after all
            // eight lookups succeed.
            return new ItemDiamondTopBinding((ConstraintLayout) rootView, FlCountDown, coinImg,
                    productLayout, tvCountDown, tvDiamondsDiscount, tvDiamondsNum, tvDiamondsPrice,
                    tvExtraVip);
        }
        // Example: if tv_extra_vip is the only absent view, the first seven lookups pass and the
        // message names R.id.tv_extra_vip in package:id/tv_extra_vip form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
