/*
 * View binding for a layout whose root is a LinearLayout holding one image and two text views.
 * bind looks each view up by id in a fixed order and builds the holder only when all three are
 * found; otherwise it throws, naming the missing id.
 */
package com.cb.storeui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cb.storeui.R;

/**
 * Holds the views of the banner_vip_menu layout: the picture, title and introduction of one VIP
 * benefit page.
 */
public final class BannerVipMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView topPic;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvIntroduction;

    private BannerVipMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView topPic,
            @NonNull TextView tvTitle, @NonNull TextView tvIntroduction) {
        this.rootView = rootView;
        this.topPic = topPic;
        this.tvTitle = tvTitle;
        this.tvIntroduction = tvIntroduction;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerVipMenuBinding bind(@NonNull View rootView) {
        // id always holds the id last looked up, so the exception names the first missing view;
        // e.g. if tv_title is absent, the message names tv_title and tv_introduction is never
        // searched.
        int id = R.id.top_pic;
        ImageView topPic = rootView.findViewById(id);
        if (topPic != null) {
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle != null) {
                id = R.id.tv_introduction;
                TextView tvIntroduction = rootView.findViewById(id);
                if (tvIntroduction != null) {
                    // The root passed in must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    return new BannerVipMenuBinding((LinearLayout) rootView, topPic, tvTitle,
                            tvIntroduction);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
