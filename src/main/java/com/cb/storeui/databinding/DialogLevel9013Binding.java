/*
 * Binds the dialog_level_9013 layout to typed, non-null references for its close image, its
 * confirmBtn text view and its contentTv text view. inflate creates the root and calls bind. bind
 * checks the three ids in field order and throws on the first one that is missing.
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
 * View binding of dialog_level_9013.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogLevel9013Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    /**
     * A TextView, not a Button type, so the view with this id must be a TextView or the assignment
     * in bind fails.
     */
    @NonNull
    public final TextView confirmBtn;

    @NonNull
    public final TextView contentTv;

    /**
     * Private; confirmBtn and contentTv are both TextView, so the argument order in bind matters
     * even though a swap would compile.
     */
    private DialogLevel9013Binding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn, @NonNull TextView confirmBtn, @NonNull TextView contentTv) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
        this.contentTv = contentTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLevel9013Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLevel9013Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the layout's own root comes back; adding to parent happens only
        // below.
        View root = inflater.inflate(R.layout.dialog_level_9013, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLevel9013Binding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so after a break it names the view that came back
        // null. If closeBtn is found but confirmBtn is not, contentTv is never looked up.
        missingId: {
            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.confirmBtn;
            TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            // All three views were found; the root must be a LinearLayout for this cast.
            return new DialogLevel9013Binding((LinearLayout) rootView, closeBtn, confirmBtn, contentTv);
        }
        // getResourceName gives the readable id name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
