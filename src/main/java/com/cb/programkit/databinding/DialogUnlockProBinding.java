/*
 * Binds the dialog_unlock_pro layout to its LinearLayout root and three child views: a close image
 * and two text views. inflate builds the layout and passes its root to bind. bind finds ivClose,
 * tvNewSubtitleNum and tvOk in that order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.cb.programkit.databinding;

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
import com.cb.programkit.R;

/**
 * View binding of dialog_unlock_pro.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogUnlockProBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvNewSubtitleNum;

    @NonNull
    public final TextView tvOk;

    private DialogUnlockProBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvNewSubtitleNum, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvNewSubtitleNum = tvNewSubtitleNum;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnlockProBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnlockProBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView, while the view bind receives stays the layout
        // root. Passing true with a null parent fails at that addView.
        View root = inflater.inflate(R.layout.dialog_unlock_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnlockProBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvNewSubtitleNum;
            TextView tvNewSubtitleNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNewSubtitleNum == null) {
                break missingId;
            }

            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            return new DialogUnlockProBinding((LinearLayout) rootView, ivClose, tvNewSubtitleNum, tvOk);
        }
        // getResourceName turns the failing id into its full name, for example package:id/tvOk
        // when tvOk is missing, so the message names the view to restore in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
