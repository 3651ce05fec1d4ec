/*
 * Holds typed references to the seven views of R.layout.dialog_watch_8504_ad that bind requires.
 * Both inflate overloads end in bind, which looks up each view by id under the root and passes
 * them all to the private constructor, so a binding exists only when every view was found. The
 * fields are final and set once, and no state is shared between instances.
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

import com.cb.advert.AdNativeDrawView;
import com.cb.storeui.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;

public final class DialogWatch8504AdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdNativeDrawView adBig;

    @NonNull
    public final ShapeLinearLayout btnWatchAd;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final ShapeView contentLayout;

    @NonNull
    public final ImageView topImg;

    @NonNull
    public final TextView tvAdRewardDesc;

    @NonNull
    public final TextView tvCoinNum;

    /**
     * Private, so bind is the only way to build an instance, and it passes only views it has
     * already checked are non-null.
     */
    private DialogWatch8504AdBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdNativeDrawView adBig, @NonNull ShapeLinearLayout btnWatchAd,
            @NonNull ImageView closeBtn, @NonNull ShapeView contentLayout,
            @NonNull ImageView topImg, @NonNull TextView tvAdRewardDesc,
            @NonNull TextView tvCoinNum) {
        this.rootView = rootView;
        this.adBig = adBig;
        this.btnWatchAd = btnWatchAd;
        this.closeBtn = closeBtn;
        this.contentLayout = contentLayout;
        this.topImg = topImg;
        this.tvAdRewardDesc = tvAdRewardDesc;
        this.tvCoinNum = tvCoinNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view given to bind; after inflate this is the freshly inflated layout
        // root.
        return rootView;
    }

    @NonNull
    public static DialogWatch8504AdBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot build layout parameters, so the root's layout_width
        // and layout_height attributes have no effect until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWatch8504AdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true, so parent still
        // supplies layout parameters while addView below does the attaching. A null parent with
        // attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_watch_8504_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWatch8504AdBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is not found.
        int id;
        missingId: {
            id = R.id.adBig;
            // The lookup is generic, so a view of a different type under this id fails here with
            // ClassCastException rather than with the missing-view message.
            AdNativeDrawView adBig = ViewBindings.findChildViewById(rootView, id);
            if (adBig == null) {
                break missingId;
            }

            id = R.id.btnWatchAd;
            ShapeLinearLayout btnWatchAd = ViewBindings.findChildViewById(rootView, id);
            if (btnWatchAd == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ShapeView contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.top_img;
            ImageView topImg = ViewBindings.findChildViewById(rootView, id);
            if (topImg == null) {
                break missingId;
            }

            id = R.id.tvAdRewardDesc;
            TextView tvAdRewardDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAdRewardDesc == null) {
                break missingId;
            }

            id = R.id.tvCoinNum;
            TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinNum == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout, and it is
            // checked only after all seven lookups succeed.
            return new DialogWatch8504AdBinding((ConstraintLayout) rootView, adBig, btnWatchAd,
                    closeBtn, contentLayout, topImg, tvAdRewardDesc, tvCoinNum);
        }
        // Example: if close_btn is absent, id still holds R.id.close_btn, so the message ends with
        // its full name in package:id/close_btn form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
