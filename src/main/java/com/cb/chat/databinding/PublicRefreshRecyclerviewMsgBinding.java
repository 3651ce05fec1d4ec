/*
 * Wraps a message-list layout whose root is a pull-to-refresh container holding a list, shimmer
 * placeholder, state view and a like-me and unlock area with a count label. The inflate methods
 * inflate public_refresh_recyclerview_msg and pass the root to bind. bind looks up eight children
 * by ID and takes the refresh layout from the root itself. It either returns a binding with all
 * fields set or throws naming the first ID not found.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.chat.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.RecyclerViewAtViewPager2;
import com.ui.view.ShimmerLayout;
import com.ui.view.StateLayout;

public final class PublicRefreshRecyclerviewMsgBinding implements ViewBinding {

    /**
     * Same instance as refreshLayout; bind passes the root cast to SmartRefreshLayout for both.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final ImageView ivMidImg;

    @NonNull
    public final LinearLayout llGrilLike;

    @NonNull
    public final ShapeLinearLayout llUnlock;

    @NonNull
    public final RecyclerViewAtViewPager2 recyclerView;

    /**
     * Not a child lookup: bind assigns the root view here, so the layout root must be this refresh
     * layout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ShapeRelativeLayout rlLikeMeNovip;

    @NonNull
    public final ShimmerLayout shimmerLayout;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final TextView tvNumGirls;

    private PublicRefreshRecyclerviewMsgBinding(
            @NonNull SmartRefreshLayout rootView,
            @NonNull ImageView ivMidImg,
            @NonNull LinearLayout llGrilLike,
            @NonNull ShapeLinearLayout llUnlock,
            @NonNull RecyclerViewAtViewPager2 recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull ShapeRelativeLayout rlLikeMeNovip,
            @NonNull ShimmerLayout shimmerLayout,
            @NonNull StateLayout stateLayout,
            @NonNull TextView tvNumGirls) {
        this.rootView = rootView;
        this.ivMidImg = ivMidImg;
        this.llGrilLike = llGrilLike;
        this.llUnlock = llUnlock;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rlLikeMeNovip = rlLikeMeNovip;
        this.shimmerLayout = shimmerLayout;
        this.stateLayout = stateLayout;
        this.tvNumGirls = tvNumGirls;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicRefreshRecyclerviewMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicRefreshRecyclerviewMsgBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the parent supply layout params without adding the view; the
        // addView below does the attaching only when requested.
        View root = inflater.inflate(R.layout.public_refresh_recyclerview_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicRefreshRecyclerviewMsgBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the throw, with id holding the ID that was
        // not found.
        missingId:
        {
            // The order of lookups decides which ID is reported when more than one view is
            // missing.
            id = R.id.iv_mid_img;
            ImageView ivMidImg = ViewBindings.findChildViewById(rootView, id);
            if (ivMidImg == null) {
                break missingId;
            }

            id = R.id.ll_gril_like;
            LinearLayout llGrilLike = ViewBindings.findChildViewById(rootView, id);
            if (llGrilLike == null) {
                break missingId;
            }

            id = R.id.ll_unlock;
            ShapeLinearLayout llUnlock = ViewBindings.findChildViewById(rootView, id);
            if (llUnlock == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // No ID lookup or null check is needed because the root is already known to be
            // non-null; id is left unchanged, so a later failure still reports its own ID.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.rl_like_me_novip;
            ShapeRelativeLayout rlLikeMeNovip = ViewBindings.findChildViewById(rootView, id);
            if (rlLikeMeNovip == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.state_layout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.tv_num_girls;
            TextView tvNumGirls = ViewBindings.findChildViewById(rootView, id);
            if (tvNumGirls == null) {
                break missingId;
            }

            // Both the rootView and refreshLayout arguments are the same cast root, and the cast
            // throws ClassCastException if the root is not a SmartRefreshLayout.
            return new PublicRefreshRecyclerviewMsgBinding((SmartRefreshLayout) rootView, ivMidImg,
                    llGrilLike, llUnlock, recyclerView, refreshLayout, rlLikeMeNovip, shimmerLayout,
                    stateLayout, tvNumGirls);
        }
        // If, for example, shimmer_layout is missing, id equals R.id.shimmer_layout here, and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
