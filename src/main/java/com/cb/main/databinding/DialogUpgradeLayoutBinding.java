/*
 * Binds dialog_upgrade_layout, whose root must be a LinearLayout, to six required TextViews.
 * inflate inflates the layout and hands the root to bind. bind checks each id in field order and
 * stops at the first one that is absent.
 */
package com.cb.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.main.R;

/**
 * Holds the views of dialog_upgrade_layout: the account's id, password and coins, their copy
 * buttons and the button that opens the new app's link.
 */
public final class DialogUpgradeLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; not exposed as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyId;

  @NonNull
  public final TextView copyPwd;

  @NonNull
  public final TextView myCoins;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvPwd;

  private DialogUpgradeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView copyId,
      @NonNull TextView copyPwd, @NonNull TextView myCoins, @NonNull TextView okBtn,
      @NonNull TextView tvId, @NonNull TextView tvPwd) {
    this.rootView = rootView;
    this.copyId = copyId;
    this.copyPwd = copyPwd;
    this.myCoins = myCoins;
    this.okBtn = okBtn;
    this.tvId = tvId;
    this.tvPwd = tvPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only, and the view is added by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_upgrade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on break id names the view that failed.
    missingId: {
      // copy_id is checked first; if both copy_id and tv_pwd are absent, only copy_id is reported.
      id = R.id.copy_id;
      TextView copyId = ViewBindings.findChildViewById(rootView, id);
      if (copyId == null) {
        break missingId;
      }

      id = R.id.copy_pwd;
      TextView copyPwd = ViewBindings.findChildViewById(rootView, id);
      if (copyPwd == null) {
        break missingId;
      }

      id = R.id.my_coins;
      TextView myCoins = ViewBindings.findChildViewById(rootView, id);
      if (myCoins == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new DialogUpgradeLayoutBinding((LinearLayout) rootView, copyId, copyPwd, myCoins,
          okBtn, tvId, tvPwd);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_pwd is reported with a
    // name ending in id/tv_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
