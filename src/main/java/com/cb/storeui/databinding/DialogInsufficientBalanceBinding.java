/*
 * Gives the dialog code typed, non-null access to the close image and the llGetMoreCards and
 * llTopUp rows of the dialog_insufficient_balance layout. inflate builds the view tree and hands
 * its root to bind. bind finds the three views in turn and either returns a complete binding or
 * throws, naming the first missing id.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.storeui.R;

/**
 * View binding of dialog_insufficient_balance.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogInsufficientBalanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Both action rows are LinearLayout, so the views with these ids must be LinearLayout or
     * bind's assignment throws.
     */
    @NonNull
    public final LinearLayout llGetMoreCards;

    @NonNull
    public final LinearLayout llTopUp;

    /**
     * Private; bind is the sole caller and passes only views it has checked.
     */
    private DialogInsufficientBalanceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayout llGetMoreCards, @NonNull LinearLayout llTopUp) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llGetMoreCards = llGetMoreCards;
        this.llTopUp = llTopUp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInsufficientBalanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params until it is placed
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInsufficientBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the returned view the layout's root; attaching is done below only on
        // request.
        View root = inflater.inflate(R.layout.dialog_insufficient_balance, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInsufficientBalanceBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run ivClose, llGetMoreCards, then llTopUp. If both rows are missing, only
        // llGetMoreCards is reported, since the search stops there.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llGetMoreCards;
            LinearLayout llGetMoreCards = ViewBindings.findChildViewById(rootView, id);
            if (llGetMoreCards == null) {
                break missingId;
            }

            id = R.id.llTopUp;
            LinearLayout llTopUp = ViewBindings.findChildViewById(rootView, id);
            if (llTopUp == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a LinearLayout.
            return new DialogInsufficientBalanceBinding((LinearLayout) rootView, ivClose, llGetMoreCards, llTopUp);
        }
        // id is the lookup that failed, so the name in the message points at that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
