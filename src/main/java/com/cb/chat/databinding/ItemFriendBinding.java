/*
 * Binds the friend-list item layout R.layout.item_friend, whose root is a ConstraintLayout, to
 * nine typed child fields. These are five image views including a rounded avatar, a LinearLayout
 * and three text views. inflate builds the views and hands the root to bind, which finds each
 * child by id in field order and throws naming the first one missing. The fields are plain
 * references into the inflated tree, and no other state is kept.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.chat.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Only bind builds instances, so every field of an instance is a view found under its root.
 */
public final class ItemFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView countryImg;

  @NonNull
  public final LinearLayout intimateValueLayout;

  @NonNull
  public final TextView intimateValuesTv;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView levelImg;

  @NonNull
  public final ImageView onlineStatusImg;

  @NonNull
  public final ImageView subImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemFriendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView countryImg,
      @NonNull LinearLayout intimateValueLayout, @NonNull TextView intimateValuesTv,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView levelImg,
      @NonNull ImageView onlineStatusImg, @NonNull ImageView subImg, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.countryImg = countryImg;
    this.intimateValueLayout = intimateValueLayout;
    this.intimateValuesTv = intimateValuesTv;
    this.ivAvatar = ivAvatar;
    this.levelImg = levelImg;
    this.onlineStatusImg = onlineStatusImg;
    this.subImg = subImg;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only builds layout params at this point. Whenever attachToParent is true it must be
    // non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.item_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every step writes its id before the search, so the exception reports the right view. For
    // example, if sub_img alone is absent, the first six lookups succeed, id holds R.id.sub_img at
    // the break, and tv_name and tv_time are never searched.
    missingId: {
      id = R.id.country_img;
      ImageView countryImg = ViewBindings.findChildViewById(rootView, id);
      if (countryImg == null) {
        break missingId;
      }

      id = R.id.intimate_value_layout;
      LinearLayout intimateValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (intimateValueLayout == null) {
        break missingId;
      }

      id = R.id.intimate_values_tv;
      TextView intimateValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (intimateValuesTv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.level_img;
      ImageView levelImg = ViewBindings.findChildViewById(rootView, id);
      if (levelImg == null) {
        break missingId;
      }

      id = R.id.online_status_img;
      ImageView onlineStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusImg == null) {
        break missingId;
      }

      id = R.id.sub_img;
      ImageView subImg = ViewBindings.findChildViewById(rootView, id);
      if (subImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the layout root is not a ConstraintLayout, this
      // throws ClassCastException after every lookup has passed.
      return new ItemFriendBinding((ConstraintLayout) rootView, countryImg, intimateValueLayout,
          intimateValuesTv, ivAvatar, levelImg, onlineStatusImg, subImg, tvName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The text after the colon is the name getResourceName gives for the stored id, in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
