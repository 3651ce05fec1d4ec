/*
 * Gives the activity_video_finish screen typed access to nine views under a ConstraintLayout root,
 * including a RoundedImageView, two ImageViews and a RecyclerView. Field names are the camel-case
 * forms of the snake-case ids, such as tvVideoDuration for tv_video_duration. inflate creates the
 * tree, and bind resolves each id in order, building the binding only if every one is present.
 */
package com.cb.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.videocall.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for activity_video_finish: the root and every view the call screen names.
 */
public final class ActivityVideoFinishBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts its argument to ConstraintLayout, so the layout must have
   * one at the top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed RoundedImageView from the makeramen rounded image view library, so bind requires the
   * view under iv_avatar_finish to be that type.
   */
  @NonNull
  public final RoundedImageView ivAvatarFinish;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final TextView tvVideoConsumed;

  @NonNull
  public final TextView tvVideoBalance;

  /**
   * scoreLikeBtn and scoreDislikeBtn are separate ids, checked in that order.
   */
  @NonNull
  public final ImageView scoreLikeBtn;

  @NonNull
  public final ImageView scoreDislikeBtn;

  @NonNull
  public final RecyclerView scoreTextRecycler;

  @NonNull
  public final TextView tvFinishConfirm;

  private ActivityVideoFinishBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivAvatarFinish, @NonNull TextView userNameTv, @NonNull TextView tvVideoDuration, @NonNull TextView tvVideoConsumed, @NonNull TextView tvVideoBalance, @NonNull ImageView scoreLikeBtn, @NonNull ImageView scoreDislikeBtn, @NonNull RecyclerView scoreTextRecycler, @NonNull TextView tvFinishConfirm) {
    this.rootView = rootView;
    this.ivAvatarFinish = ivAvatarFinish;
    this.userNameTv = userNameTv;
    this.tvVideoDuration = tvVideoDuration;
    this.tvVideoConsumed = tvVideoConsumed;
    this.tvVideoBalance = tvVideoBalance;
    this.scoreLikeBtn = scoreLikeBtn;
    this.scoreDislikeBtn = scoreDislikeBtn;
    this.scoreTextRecycler = scoreTextRecycler;
    this.tvFinishConfirm = tvFinishConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching waits for the check below;
    // that check calls parent.addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFinishBinding bind(@NonNull View rootView) {
    // The first missing view is named in the exception.
    int id;
    // A failed check breaks here with id set to the view just tried. For example, a layout lacking
    // score_dislike_btn passes six checks, reports score_dislike_btn as the seventh, and never
    // looks up score_text_recycler or tv_finish_confirm.
    missingId: {
      id = R.id.iv_avatar_finish;
      RoundedImageView ivAvatarFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFinish == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_consumed;
      TextView tvVideoConsumed = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoConsumed == null) {
        break missingId;
      }

      id = R.id.tv_video_balance;
      TextView tvVideoBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoBalance == null) {
        break missingId;
      }

      id = R.id.score_like_btn;
      ImageView scoreLikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scoreLikeBtn == null) {
        break missingId;
      }

      id = R.id.score_dislike_btn;
      ImageView scoreDislikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (scoreDislikeBtn == null) {
        break missingId;
      }

      id = R.id.score_text_recycler;
      RecyclerView scoreTextRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextRecycler == null) {
        break missingId;
      }

      id = R.id.tv_finish_confirm;
      TextView tvFinishConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishConfirm == null) {
        break missingId;
      }

      // Reached only after all nine lookups return views, so every final field of the new binding
      // is non-null.
      return new ActivityVideoFinishBinding((ConstraintLayout) rootView, ivAvatarFinish, userNameTv, tvVideoDuration, tvVideoConsumed, tvVideoBalance, scoreLikeBtn, scoreDislikeBtn, scoreTextRecycler, tvFinishConfirm);
    }
    // Turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
