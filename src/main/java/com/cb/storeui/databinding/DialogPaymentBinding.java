/*
 * Gives dialog code typed fields for the six views of the dialog_payment layout, two of them
 * RecyclerViews, under a LinearLayout root. The inflate overloads build the tree and hand it to
 * bind, which resolves every id in turn before the private constructor runs, so each field of a
 * returned binding is set and final. If a view is absent, bind throws instead of returning.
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
 * View binding of dialog_payment.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogPaymentBinding implements ViewBinding {
    /**
     * Top of the inflated tree; getRoot returns it, and the cast in bind requires it to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnPay;

    @NonNull
    public final ImageView ivBanner;

    /**
     * rvPaymentList and rvProductList are distinct ids; bind checks rvPaymentList first, so if
     * both are missing only rvPaymentList is named.
     */
    @NonNull
    public final RecyclerView rvPaymentList;

    @NonNull
    public final RecyclerView rvProductList;

    @NonNull
    public final TextView tvMyCardsNum;

    @NonNull
    public final TextView tvTime;

    private DialogPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPay, @NonNull ImageView ivBanner, @NonNull RecyclerView rvPaymentList, @NonNull RecyclerView rvProductList, @NonNull TextView tvMyCardsNum, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.ivBanner = ivBanner;
        this.rvPaymentList = rvPaymentList;
        this.rvProductList = rvProductList;
        this.tvMyCardsNum = tvMyCardsNum;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding by hand keeps the value handed to bind as the
        // inflated root rather than the parent, which inflating with attach true would return.
        View root = inflater.inflate(R.layout.dialog_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPaymentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, and the first null breaks to the throw with id set to
        // that view's id. For example, a layout lacking only tvTime passes five checks and then
        // reports tvTime.
        missingId: {
            id = R.id.btnPay;
            TextView btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.ivBanner;
            ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.rvPaymentList;
            RecyclerView rvPaymentList = ViewBindings.findChildViewById(rootView, id);
            if (rvPaymentList == null) {
                break missingId;
            }

            id = R.id.rvProductList;
            RecyclerView rvProductList = ViewBindings.findChildViewById(rootView, id);
            if (rvProductList == null) {
                break missingId;
            }

            id = R.id.tvMyCardsNum;
            TextView tvMyCardsNum = ViewBindings.findChildViewById(rootView, id);
            if (tvMyCardsNum == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new DialogPaymentBinding((LinearLayout) rootView, btnPay, ivBanner, rvPaymentList, rvProductList, tvMyCardsNum, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
