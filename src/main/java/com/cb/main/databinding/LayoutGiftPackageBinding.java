/*
 * Binds layout_gift_package, whose views are merged straight into a parent. inflate therefore
 * always attaches to that parent, and bind searches it for countdown_tv and icon_img.
 */
package com.cb.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.main.R;

/**
 * Binds layout_gift_package, a merge layout: rootView is the GiftPackage view it was inflated into.
 */
public final class LayoutGiftPackageBinding implements ViewBinding {
  /**
   * Holds the parent itself, not a view from the layout, and is not cast to a specific type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView countdownTv;

  @NonNull
  public final ImageView iconImg;

  private LayoutGiftPackageBinding(@NonNull View rootView, @NonNull TextView countdownTv,
      @NonNull ImageView iconImg) {
    this.rootView = rootView;
    this.countdownTv = countdownTv;
    this.iconImg = iconImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftPackageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a non-null root and no attach flag, inflate attaches, which a merge layout needs.
    inflater.inflate(R.layout.layout_gift_package, parent);
    // Binds the parent, because the merged children have no root of their own.
    return bind(parent);
  }

  @NonNull
  public static LayoutGiftPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countdown_tv;
      TextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      return new LayoutGiftPackageBinding(rootView, countdownTv, iconImg);
    }
    // id holds the last lookup tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
