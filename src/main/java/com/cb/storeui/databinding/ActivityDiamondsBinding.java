/*
 * View binding for the activity_diamonds layout: it inflates that layout, finds the eight named
 * child views by id and keeps them in final fields alongside the LinearLayout root. Both inflate
 * overloads end in bind, which either returns a binding with every field set or throws naming the
 * first id it could not find, so callers never see a null view field.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.storeui.R;
import com.ui.view.BroadcastView;

public final class ActivityDiamondsBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot; bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BroadcastView broadcastView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnOrderRecord;

    @NonNull
    public final LinearLayout llTitleView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View titleBarView;

    @NonNull
    public final TextView tvCoinTitle;

    @NonNull
    public final TextView tvDiamondsNum;

    /**
     * Private, so instances only come from bind, after all nine views were found.
     */
    private ActivityDiamondsBinding(@NonNull LinearLayout rootView, @NonNull BroadcastView broadcastView,
            @NonNull ImageView btnBack, @NonNull ImageView btnOrderRecord, @NonNull LinearLayout llTitleView,
            @NonNull RecyclerView recyclerView, @NonNull View titleBarView, @NonNull TextView tvCoinTitle,
            @NonNull TextView tvDiamondsNum) {
        this.rootView = rootView;
        this.broadcastView = broadcastView;
        this.btnBack = btnBack;
        this.btnOrderRecord = btnOrderRecord;
        this.llTitleView = llTitleView;
        this.recyclerView = recyclerView;
        this.titleBarView = titleBarView;
        this.tvCoinTitle = tvCoinTitle;
        this.tvDiamondsNum = tvDiamondsNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDiamondsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDiamondsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, passing parent only so its layout params apply;
        // attaching is done by hand below so that this call still returns the layout root and not
        // the parent.
        View root = inflater.inflate(R.layout.activity_diamonds, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDiamondsBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so when a lookup fails it is the id reported in
        // the exception.
        int id;
        missingId: {
            id = R.id.broadcastView;
            // findChildViewById searches the views below rootView and returns null if none has the
            // id; each miss breaks out of the labeled block straight to the throw.
            BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
            if (broadcastView == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_order_record;
            ImageView btnOrderRecord = ViewBindings.findChildViewById(rootView, id);
            if (btnOrderRecord == null) {
                break missingId;
            }

            id = R.id.ll_title_view;
            LinearLayout llTitleView = ViewBindings.findChildViewById(rootView, id);
            if (llTitleView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_bar_view;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }

            id = R.id.tv_coin_title;
            TextView tvCoinTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinTitle == null) {
                break missingId;
            }

            id = R.id.tv_diamonds_num;
            TextView tvDiamondsNum = ViewBindings.findChildViewById(rootView, id);
            if (tvDiamondsNum == null) {
                break missingId;
            }

            // All eight lookups succeeded; the cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new ActivityDiamondsBinding((LinearLayout) rootView, broadcastView, btnBack, btnOrderRecord,
                    llTitleView, recyclerView, titleBarView, tvCoinTitle, tvDiamondsNum);
        }
        // Reached only by a break; for example, if broadcastView exists but btn_back does not, the
        // message names btn_back and the later ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
