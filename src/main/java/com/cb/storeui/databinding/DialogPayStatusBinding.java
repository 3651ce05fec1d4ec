/*
 * Holds direct references to the seven views of the dialog_pay_status layout under a LinearLayout
 * root, so dialog code reads them as fields instead of searching by id. Either inflate overload
 * builds the view tree and passes it to bind. bind looks up each id in a fixed order and only then
 * calls the private constructor, so a binding exists only when every view was found. A missing
 * view makes bind throw a NullPointerException that names the first absent id.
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
 * View binding of dialog_pay_status.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogPayStatusBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the view it receives to LinearLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final LinearLayout btnLayout;

    @NonNull
    public final TextView dismissBtn;

    @NonNull
    public final ImageView payResultImg;

    @NonNull
    public final TextView payResultTv;

    @NonNull
    public final TextView titleTv;

    private DialogPayStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack, @NonNull TextView btnConfirm, @NonNull LinearLayout btnLayout, @NonNull TextView dismissBtn, @NonNull ImageView payResultImg, @NonNull TextView payResultTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnConfirm = btnConfirm;
        this.btnLayout = btnLayout;
        this.dismissBtn = dismissBtn;
        this.payResultImg = payResultImg;
        this.payResultTv = payResultTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // attaching it; attaching happens below only when asked, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_pay_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayStatusBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried,
        // skipping the return and reaching the throw. For example, if btnBack is found but
        // btnConfirm is not, the message ends with the resource name of btnConfirm and the later
        // ids are never checked.
        missingId: {
            id = R.id.btnBack;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btnLayout;
            LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.dismissBtn;
            TextView dismissBtn = ViewBindings.findChildViewById(rootView, id);
            if (dismissBtn == null) {
                break missingId;
            }

            id = R.id.payResultImg;
            ImageView payResultImg = ViewBindings.findChildViewById(rootView, id);
            if (payResultImg == null) {
                break missingId;
            }

            id = R.id.payResultTv;
            TextView payResultTv = ViewBindings.findChildViewById(rootView, id);
            if (payResultTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new DialogPayStatusBinding((LinearLayout) rootView, btnBack, btnConfirm, btnLayout, dismissBtn, payResultImg, payResultTv, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
