/*
 * Inflates or wraps the item_like_me view tree and exposes its FrameLayout root together with five
 * ImageViews and one TextView. inflate builds the tree, attaches it to the parent only when asked,
 * and then calls bind. bind looks up the six IDs in order and either builds the binding or throws
 * naming the first missing ID. The fields are final, so each binding stays tied to one tree.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.chat.R;

/**
 * Binds item_like_me.xml: ivAvatar, ivOnlineStatus, ivCountry, tvName, ivLevel, ivVideoCall.
 */
public final class ItemLikeMeBinding implements ViewBinding {
  /**
   * The root is typed FrameLayout, so bind only accepts a tree whose top view is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivVideoCall;

  private ItemLikeMeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivOnlineStatus, @NonNull ImageView ivCountry, @NonNull TextView tvName, @NonNull ImageView ivLevel, @NonNull ImageView ivVideoCall) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivCountry = ivCountry;
    this.tvName = tvName;
    this.ivLevel = ivLevel;
    this.ivVideoCall = ivVideoCall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root parent-based layout params. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_like_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_avatar is checked first. A tree lacking it fails immediately, and none of the later IDs
      // are examined.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_online_status;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.iv_video_call;
      ImageView ivVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      // All six children are non-null at this point. The FrameLayout cast is the last condition
      // the tree must meet.
      return new ItemLikeMeBinding((FrameLayout) rootView, ivAvatar, ivOnlineStatus, ivCountry, tvName, ivLevel, ivVideoCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
