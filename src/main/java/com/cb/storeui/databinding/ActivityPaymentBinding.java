/*
 * View binding for the activity_payment layout: it inflates the layout, then resolves twelve child
 * views by id into final fields next to the RelativeLayout root. bind checks the ids in a fixed
 * order and stops at the first one it cannot find, throwing with that id's resource name;
 * otherwise every field is non-null. Both inflate overloads delegate to bind, so the same check
 * runs however the binding is created.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.storeui.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityPaymentBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the passed view to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnPay;

    @NonNull
    public final ShapeLinearLayout coinTop;

    @NonNull
    public final ImageView ivCoins;

    @NonNull
    public final ImageView ivNavBack;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * space and view1 are typed as plain View, so any View subclass carrying those ids in the
     * layout is accepted.
     */
    @NonNull
    public final View space;

    @NonNull
    public final ConstraintLayout toolBar;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final ShapeTextView tvDiamondsPrice;

    @NonNull
    public final View view1;

    /**
     * Takes the root plus twelve views; only bind calls it, after every lookup returned non-null.
     */
    private ActivityPaymentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPay,
            @NonNull ShapeLinearLayout coinTop, @NonNull ImageView ivCoins, @NonNull ImageView ivNavBack,
            @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView, @NonNull View space,
            @NonNull ConstraintLayout toolBar, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull ShapeTextView tvDiamondsPrice, @NonNull View view1) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.coinTop = coinTop;
        this.ivCoins = ivCoins;
        this.ivNavBack = ivNavBack;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.space = space;
        this.toolBar = toolBar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvDiamondsPrice = tvDiamondsPrice;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached even when attachToParent is true; parent is still
        // passed so the root gets layout params for that container type.
        View root = inflater.inflate(R.layout.activity_payment, parent, false);
        // A manual addView keeps the returned root equal to the inflated layout; a null parent
        // here throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentBinding bind(@NonNull View rootView) {
        // Set before each lookup and left unchanged by the break, so after the block it names the
        // view that was missing.
        int id;
        missingId: {
            id = R.id.btn_pay;
            // findChildViewById is generic, so a view of another class under this id fails with
            // ClassCastException at this assignment rather than returning null.
            Button btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.coin_top;
            ShapeLinearLayout coinTop = ViewBindings.findChildViewById(rootView, id);
            if (coinTop == null) {
                break missingId;
            }

            id = R.id.iv_coins;
            ImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
            if (ivCoins == null) {
                break missingId;
            }

            id = R.id.ivNavBack;
            ImageView ivNavBack = ViewBindings.findChildViewById(rootView, id);
            if (ivNavBack == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            // Lookups continue in this order, so when several views are absent the first in the
            // sequence is the one reported, for example recyclerView before tool_bar.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.space;
            View space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            ConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv_diamonds_price;
            ShapeTextView tvDiamondsPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondsPrice == null) {
                break missingId;
            }

            id = R.id.view_1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // Reached only with all twelve views found; the RelativeLayout cast fails with
            // ClassCastException for any other root type.
            return new ActivityPaymentBinding((RelativeLayout) rootView, btnPay, coinTop, ivCoins, ivNavBack,
                    nestedScrollView, recyclerView, space, toolBar, tv1, tv2, tvDiamondsPrice, view1);
        }
        // Resolves the int id to its full resource name for the exception text; an id unknown to
        // these resources makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
