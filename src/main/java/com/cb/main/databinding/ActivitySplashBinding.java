/*
 * Inflates or wraps the activity_splash layout and exposes its four image views and one text view
 * as final fields beside the root ConstraintLayout. Inflation always goes through bind, so a
 * missing child throws rather than giving a partly filled holder.
 */
package com.cb.main.databinding;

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

import com.cb.main.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final ImageView ivSplashBottom;

  @NonNull
  public final ImageView ivSplashSolgn;

  @NonNull
  public final TextView tvOne2One;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSplash, @NonNull ImageView ivSplashBottom,
      @NonNull ImageView ivSplashSolgn, @NonNull TextView tvOne2One) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivSplash = ivSplash;
    this.ivSplashBottom = ivSplashBottom;
    this.ivSplashSolgn = ivSplashSolgn;
    this.tvOne2One = tvOne2One;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the caller must add getRoot() to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but not attaching lets it size the root from parent; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Five lookups run in a fixed order; the first null one skips the return with id naming it, so
    // when both iv_splash and tvOne2One are absent only iv_splash is reported.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_splash;
      ImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.iv_splash_bottom;
      ImageView ivSplashBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashBottom == null) {
        break missingId;
      }

      id = R.id.iv_splash_solgn;
      ImageView ivSplashSolgn = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashSolgn == null) {
        break missingId;
      }

      id = R.id.tvOne2One;
      TextView tvOne2One = ViewBindings.findChildViewById(rootView, id);
      if (tvOne2One == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after all five children were found.
      return new ActivitySplashBinding((ConstraintLayout) rootView, ivIcon, ivSplash,
          ivSplashBottom, ivSplashSolgn, tvOne2One);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
