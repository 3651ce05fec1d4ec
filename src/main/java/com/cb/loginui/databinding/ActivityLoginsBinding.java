/*
 * Binds the activity_logins layout to typed fields: ten child views under a ConstraintLayout root,
 * among them a LoopScrollView, a ShapeLinearLayout and a ShapeButton. Callers either inflate the
 * layout through an inflate overload or hand an already inflated root to bind; both paths end in
 * bind. bind resolves the ten views by id in declaration order and builds the instance only after
 * every lookup succeeds, so each public field is non-null and final. A missing view raises a
 * NullPointerException whose message carries the resource name of the first id not found.
 */
package com.cb.loginui.databinding;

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

import com.cb.loginui.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.ui.view.LoopScrollView;

public final class ActivityLoginsBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to place on screen, while the fields below are its
   * descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view under fl_login_scroll is of another class, the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LoopScrollView flLoginScroll;

  @NonNull
  public final ShapeLinearLayout icLoginVisitor;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout ivFbLogin;

  @NonNull
  public final LinearLayout ivGoogleLogin;

  @NonNull
  public final ImageView ivLoginLogo;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView tvLoginDes;

  @NonNull
  public final ShapeButton tvPasswordLogin;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Takes each view already checked non-null; only bind calls it.
   */
  private ActivityLoginsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoopScrollView flLoginScroll, @NonNull ShapeLinearLayout icLoginVisitor,
      @NonNull ImageView ivClose, @NonNull LinearLayout ivFbLogin, @NonNull LinearLayout ivGoogleLogin,
      @NonNull ImageView ivLoginLogo, @NonNull LinearLayout loginLayout, @NonNull TextView tvLoginDes,
      @NonNull ShapeButton tvPasswordLogin, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.flLoginScroll = flLoginScroll;
    this.icLoginVisitor = icLoginVisitor;
    this.ivClose = ivClose;
    this.ivFbLogin = ivFbLogin;
    this.ivGoogleLogin = ivGoogleLogin;
    this.ivLoginLogo = ivLoginLogo;
    this.loginLayout = loginLayout;
    this.tvLoginDes = tvLoginDes;
    this.tvPasswordLogin = tvPasswordLogin;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the parent only supplies layout params; attaching
    // happens below, once.
    View root = inflater.inflate(R.layout.activity_logins, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, and id is overwritten before each one. If iv_google_login is
    // absent, the break leaves id at iv_google_login and the five views after it are never
    // searched.
    missingId: {
      id = R.id.fl_login_scroll;
      LoopScrollView flLoginScroll = ViewBindings.findChildViewById(rootView, id);
      if (flLoginScroll == null) {
        break missingId;
      }

      id = R.id.ic_login_visitor;
      ShapeLinearLayout icLoginVisitor = ViewBindings.findChildViewById(rootView, id);
      if (icLoginVisitor == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_fb_login;
      LinearLayout ivFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivFbLogin == null) {
        break missingId;
      }

      id = R.id.iv_google_login;
      LinearLayout ivGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleLogin == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.tv_login_des;
      TextView tvLoginDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDes == null) {
        break missingId;
      }

      id = R.id.tv_password_login;
      ShapeButton tvPasswordLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordLogin == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      // All ten lookups succeeded here; the root cast fails with ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ActivityLoginsBinding((ConstraintLayout) rootView, flLoginScroll, icLoginVisitor,
          ivClose, ivFbLogin, ivGoogleLogin, ivLoginLogo, loginLayout, tvLoginDes, tvPasswordLogin,
          tvPolicy);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
