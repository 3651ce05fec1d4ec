/*
 * View binding for a layout whose root is a FrameLayout holding one image; bind finds the image by
 * id and throws a NullPointerException naming that id when it is missing.
 */
package com.cb.storeui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cb.storeui.R;

/**
 * Holds the views of the banner_vip_page layout: the page picture.
 */
public final class BannerVipPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView topPic;

    private BannerVipPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView topPic) {
        this.rootView = rootView;
        this.topPic = topPic;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerVipPageBinding bind(@NonNull View rootView) {
        ImageView topPic = rootView.findViewById(R.id.top_pic);
        if (topPic == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.top_pic));
        }
        // The root passed in must be a FrameLayout, or this cast throws ClassCastException.
        return new BannerVipPageBinding((FrameLayout) rootView, topPic);
    }
}
