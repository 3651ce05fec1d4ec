/*
 * Binds the dialog_login_pwd layout, whose root is a LinearLayout, to typed fields: two
 * ShapeEditText inputs, several ImageViews, a TextView and the root itself. The inflate overloads
 * inflate the layout and pass the root to bind. bind finds nine child views by id in order and
 * throws a NullPointerException naming the first missing one. The root appears twice on each
 * instance: as the private rootView that getRoot returns and as the public field main.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.loginui.R;
import com.hjq.shape.view.ShapeEditText;

public final class DialogLoginPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ShapeEditText etPassword;

  @NonNull
  public final ShapeEditText etUserId;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPwdClear;

  @NonNull
  public final ImageView ivPwdEye;

  @NonNull
  public final ImageView ivUserid;

  @NonNull
  public final ImageView ivUseridClear;

  /**
   * The same object as the root, not a separate child view; bind sets it from rootView.
   */
  @NonNull
  public final LinearLayout main;

  private DialogLoginPwdBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnLogin, @NonNull ShapeEditText etPassword,
      @NonNull ShapeEditText etUserId, @NonNull ImageView ivLock, @NonNull ImageView ivPwdClear,
      @NonNull ImageView ivPwdEye, @NonNull ImageView ivUserid, @NonNull ImageView ivUseridClear,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etUserId = etUserId;
    this.ivLock = ivLock;
    this.ivPwdClear = ivPwdClear;
    this.ivPwdEye = ivPwdEye;
    this.ivUserid = ivUserid;
    this.ivUseridClear = ivUseridClear;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent or layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done below, so it happens only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_login_pwd, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginPwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Nine id lookups run in order, each storing its id before searching, so a break carries the
    // id of the first view not found.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_password;
      ShapeEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_user_id;
      ShapeEditText etUserId = ViewBindings.findChildViewById(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_pwd_clear;
      ImageView ivPwdClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdClear == null) {
        break missingId;
      }

      id = R.id.iv_pwd_eye;
      ImageView ivPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdEye == null) {
        break missingId;
      }

      id = R.id.iv_userid;
      ImageView ivUserid = ViewBindings.findChildViewById(rootView, id);
      if (ivUserid == null) {
        break missingId;
      }

      id = R.id.iv_userid_clear;
      ImageView ivUseridClear = ViewBindings.findChildViewById(rootView, id);
      if (ivUseridClear == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, since findChildViewById searches only the
      // root's descendants; a root of another class throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      // Passes the root twice, once as rootView and once as main.
      return new DialogLoginPwdBinding((LinearLayout) rootView, btnClose, btnLogin, etPassword,
          etUserId, ivLock, ivPwdClear, ivPwdEye, ivUserid, ivUseridClear, main);
    }
    // getResourceName gives the package:type/entry form, so a missing iv_pwd_eye ends the message
    // with ':id/iv_pwd_eye'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
