/*
 * Wraps an inflated recommended-video item layout and gives typed access to its bottom bar, like
 * and call icons, anchor avatar and name, counters and video player. The two inflate methods
 * inflate the item_video_recommend layout and pass the root to bind, which looks up each child by
 * ID and builds the object through the private constructor. Every child field is final and
 * non-null once an instance exists. If any lookup fails, bind throws instead of returning a
 * partial binding.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.chat.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ui.view.video.SampleCoverVideo;

/**
 * Holds one view reference per required child, plus the root, for a single inflated item; it keeps
 * no other state.
 */
public final class ItemVideoRecommendBinding implements ViewBinding {

    /**
     * Private and the same object getRoot returns; callers reach the top-level ConstraintLayout
     * only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout cslBottomLayout;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final ImageView ivVideoCall;

    @NonNull
    public final LinearLayoutCompat llLikeLayout;

    @NonNull
    public final RoundedImageView rivAnchorAvatar;

    @NonNull
    public final TextView tvAnchorName;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvPlayNum;

    @NonNull
    public final TextView tvShare;

    /**
     * Found under the ID video_player, the one lookup in bind whose resource name differs in style
     * from its field name.
     */
    @NonNull
    public final SampleCoverVideo videoPlayer;

    /**
     * Private, so the only way to get an instance is bind, which passes in views it has already
     * checked for null.
     */
    private ItemVideoRecommendBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cslBottomLayout,
            @NonNull ImageView ivLike,
            @NonNull ImageView ivVideoCall,
            @NonNull LinearLayoutCompat llLikeLayout,
            @NonNull RoundedImageView rivAnchorAvatar,
            @NonNull TextView tvAnchorName,
            @NonNull TextView tvComment,
            @NonNull TextView tvLike,
            @NonNull TextView tvPlayNum,
            @NonNull TextView tvShare,
            @NonNull SampleCoverVideo videoPlayer) {
        this.rootView = rootView;
        this.cslBottomLayout = cslBottomLayout;
        this.ivLike = ivLike;
        this.ivVideoCall = ivVideoCall;
        this.llLikeLayout = llLikeLayout;
        this.rivAnchorAvatar = rivAnchorAvatar;
        this.tvAnchorName = tvAnchorName;
        this.tvComment = tvComment;
        this.tvLike = tvLike;
        this.tvPlayNum = tvPlayNum;
        this.tvShare = tvShare;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is not attached, and the inflater has no parent to build
        // layout params from the root's layout attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoRecommendBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent, if given, still supplies layout params;
        // attaching is then done by hand, and bind runs on the same root either way.
        View root = inflater.inflate(R.layout.item_video_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoRecommendBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each failed lookup breaks out to the throw below, skipping the return,
        // and id keeps the ID that failed.
        missingId:
        {
            // Lookups run in field order, so when several views are missing the first one in this
            // sequence is reported.
            id = R.id.cslBottomLayout;
            ConstraintLayout cslBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (cslBottomLayout == null) {
                break missingId;
            }

            id = R.id.ivLike;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            id = R.id.ivVideoCall;
            ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCall == null) {
                break missingId;
            }

            id = R.id.llLikeLayout;
            LinearLayoutCompat llLikeLayout = ViewBindings.findChildViewById(rootView, id);
            if (llLikeLayout == null) {
                break missingId;
            }

            id = R.id.rivAnchorAvatar;
            RoundedImageView rivAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rivAnchorAvatar == null) {
                break missingId;
            }

            id = R.id.tvAnchorName;
            TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
            if (tvAnchorName == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tvLike;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tvPlayNum;
            TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayNum == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.video_player;
            SampleCoverVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemVideoRecommendBinding((ConstraintLayout) rootView, cslBottomLayout,
                    ivLike, ivVideoCall, llLikeLayout, rivAnchorAvatar, tvAnchorName, tvComment,
                    tvLike, tvPlayNum, tvShare, videoPlayer);
        }
        // Turns the failed numeric ID into its resource name for the message; if ivLike were
        // missing, id would equal R.id.ivLike and the message would name that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
