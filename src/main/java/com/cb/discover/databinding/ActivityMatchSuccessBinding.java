/*
 * Binds the match-success screen: two background and close images, two rounded avatars, three text
 * views and a text-based call button. `inflate` builds `R.layout.activity_match_success` and
 * defers to `bind`, which must find all eight children before it builds the holder. If any child
 * is absent, the holder is never created and a `NullPointerException` names the first missing ID.
 * Each found view is assigned to a typed local, so a view of the wrong type throws a
 * `ClassCastException` instead.
 */
package com.cb.discover.databinding;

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
import com.cb.discover.R;
import com.makeramen.roundedimageview.RoundedImageView;

/** Holds the views of activity_match_success. */
public final class ActivityMatchSuccessBinding implements ViewBinding {
  /**
   * Returned by `getRoot`. `bind` casts whatever root it receives to `ConstraintLayout`, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RoundedImageView otherAvatarImg;

  @NonNull
  public final RoundedImageView selfAvatarImg;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView callHerBtn;

  @NonNull
  public final TextView hiBtn;

  private ActivityMatchSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarBg, @NonNull ImageView closeBtn, @NonNull RoundedImageView otherAvatarImg, @NonNull RoundedImageView selfAvatarImg, @NonNull TextView contentTv, @NonNull TextView tv1, @NonNull TextView callHerBtn, @NonNull TextView hiBtn) {
    this.rootView = rootView;
    this.avatarBg = avatarBg;
    this.closeBtn = closeBtn;
    this.otherAvatarImg = otherAvatarImg;
    this.selfAvatarImg = selfAvatarImg;
    this.contentTv = contentTv;
    this.tv1 = tv1;
    this.callHerBtn = callHerBtn;
    this.hiBtn = hiBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMatchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when `attachToParent` is true. With a null
    // parent, that branch would throw a `NullPointerException`.
    View root = inflater.inflate(R.layout.activity_match_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in alphabetical ID order. For example, if `close_btn` is absent,
    // `avatar_bg` and `call_her_btn` are found, the third check breaks out with `id` equal to
    // `R.id.close_btn`, and the exception names that resource even if later views are also
    // missing.
    missingId: {
      id = R.id.avatar_bg;
      ImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.call_her_btn;
      TextView callHerBtn = ViewBindings.findChildViewById(rootView, id);
      if (callHerBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.hi_btn;
      TextView hiBtn = ViewBindings.findChildViewById(rootView, id);
      if (hiBtn == null) {
        break missingId;
      }

      id = R.id.other_avatar_img;
      RoundedImageView otherAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatarImg == null) {
        break missingId;
      }

      id = R.id.self_avatar_img;
      RoundedImageView selfAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarImg == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the lookup order:
      // `callHerBtn` and `hiBtn` are found early but passed last.
      return new ActivityMatchSuccessBinding((ConstraintLayout) rootView, avatarBg, closeBtn, otherAvatarImg, selfAvatarImg, contentTv, tv1, callHerBtn, hiBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
