/*
 * Turns the dialog_charge_vip layout into an object with typed, non-null fields for its close
 * button and its vipRecycler RecyclerView. Inflation creates the root and passes it to bind. bind
 * looks up both views in turn and either builds the binding or throws, naming the first id it
 * could not find.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.storeui.R;

/**
 * View binding of dialog_charge_vip.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogChargeVipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final RecyclerView vipRecycler;

    /**
     * Only bind calls this, after both lookups have succeeded.
     */
    private DialogChargeVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn, @NonNull RecyclerView vipRecycler) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.vipRecycler = vipRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChargeVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or layout params; the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChargeVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps inflate returning this layout's root rather than the parent, so
        // bind always gets the right view.
        View root = inflater.inflate(R.layout.dialog_charge_vip, parent, false);
        if (attachToParent) {
            // Adding by hand only happens on request, and it needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChargeVipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order and stop at the first miss, so when both views are absent
            // only closeBtn is reported.
            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.vipRecycler;
            RecyclerView vipRecycler = ViewBindings.findChildViewById(rootView, id);
            if (vipRecycler == null) {
                break missingId;
            }

            // A non-LinearLayout root fails this cast with ClassCastException.
            return new DialogChargeVipBinding((LinearLayout) rootView, closeBtn, vipRecycler);
        }
        // getResourceName turns the int id into a readable name of the form package:id/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
