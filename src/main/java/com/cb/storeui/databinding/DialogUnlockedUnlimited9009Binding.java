/*
 * Binds the dialog_unlocked_unlimited_9009 layout, whose LinearLayout root holds three ImageViews,
 * two TextViews, a CheckBox and a nested LinearLayout. inflate produces the tree and passes it to
 * bind. bind checks seven ids in a fixed order and builds the binding only when all are found;
 * otherwise it throws, naming the first absent id.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * View binding of dialog_unlocked_unlimited_9009.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogUnlockedUnlimited9009Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatarAnchorImg;

    @NonNull
    public final ImageView avatarUserImg;

    @NonNull
    public final TextView chatNow;

    @NonNull
    public final ImageView closeBtn;

    /**
     * Declared as CheckBox, so a view of another type under ivCheckStatus fails the cast at the
     * assignment in bind; callers can read and set its checked state directly.
     */
    @NonNull
    public final CheckBox ivCheckStatus;

    /**
     * llCheck is a LinearLayout inside the root, separate from rootView itself.
     */
    @NonNull
    public final LinearLayout llCheck;

    @NonNull
    public final TextView tvLeftCount;

    private DialogUnlockedUnlimited9009Binding(@NonNull LinearLayout rootView, @NonNull ImageView avatarAnchorImg, @NonNull ImageView avatarUserImg, @NonNull TextView chatNow, @NonNull ImageView closeBtn, @NonNull CheckBox ivCheckStatus, @NonNull LinearLayout llCheck, @NonNull TextView tvLeftCount) {
        this.rootView = rootView;
        this.avatarAnchorImg = avatarAnchorImg;
        this.avatarUserImg = avatarUserImg;
        this.chatNow = chatNow;
        this.closeBtn = closeBtn;
        this.ivCheckStatus = ivCheckStatus;
        this.llCheck = llCheck;
        this.tvLeftCount = tvLeftCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnlockedUnlimited9009Binding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent layout params; use the three-argument form
        // to attach it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnlockedUnlimited9009Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching with addView after inflating with false keeps the inflated root, not the
        // parent, as the value handed to bind.
        View root = inflater.inflate(R.layout.dialog_unlocked_unlimited_9009, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnlockedUnlimited9009Binding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break carries that id to the throw. For example, a
        // tree missing closeBtn passes avatarAnchorImg, avatarUserImg and chatNow, then reports
        // closeBtn and skips the last three.
        missingId: {
            id = R.id.avatarAnchorImg;
            ImageView avatarAnchorImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarAnchorImg == null) {
                break missingId;
            }

            id = R.id.avatarUserImg;
            ImageView avatarUserImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarUserImg == null) {
                break missingId;
            }

            id = R.id.chatNow;
            TextView chatNow = ViewBindings.findChildViewById(rootView, id);
            if (chatNow == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.ivCheckStatus;
            CheckBox ivCheckStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckStatus == null) {
                break missingId;
            }

            id = R.id.llCheck;
            LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
            if (llCheck == null) {
                break missingId;
            }

            id = R.id.tvLeftCount;
            TextView tvLeftCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftCount == null) {
                break missingId;
            }

            return new DialogUnlockedUnlimited9009Binding((LinearLayout) rootView, avatarAnchorImg, avatarUserImg, chatNow, closeBtn, ivCheckStatus, llCheck, tvLeftCount);
        }
        // getResourceName yields the package:type/entry form of the id, which is appended to the
        // fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
