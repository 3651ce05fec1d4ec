/*
 * Gives typed access to the seven views of the common_tool_bar_2 layout through final fields, so
 * callers avoid repeated lookups. inflate adds the layout's views into a caller-supplied parent
 * and passes that parent to bind. bind searches it for each required id in a fixed order. A
 * binding is built only when all seven views are found; otherwise bind throws a
 * NullPointerException naming the first id that was absent.
 */
package com.library.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.library.common.R;

public final class CommonToolBar2Binding implements ViewBinding {
  /**
   * Holds whatever view bind received; when created through inflate this is the parent group
   * itself, so getRoot returns the caller's container rather than a view made from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivToolbarRightImage;

  @NonNull
  public final LinearLayoutCompat llToolbar;

  @NonNull
  public final LinearLayoutCompat llToolbarStatus;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvToolbarTitle;

  private CommonToolBar2Binding(@NonNull View rootView, @NonNull ImageView ivOnlineStatus,
      @NonNull ImageView ivToolbarBack, @NonNull ImageView ivToolbarRightImage,
      @NonNull LinearLayoutCompat llToolbar, @NonNull LinearLayoutCompat llToolbarStatus,
      @NonNull TextView tvOnlineStatus, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivToolbarBack = ivToolbarBack;
    this.ivToolbarRightImage = ivToolbarRightImage;
    this.llToolbar = llToolbar;
    this.llToolbarStatus = llToolbarStatus;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolBar2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here,
    // before any inflation, with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this two-argument inflate attaches the new views to parent, which is
    // why bind can then find them by searching parent.
    inflater.inflate(R.layout.common_tool_bar_2, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonToolBar2Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error path while id still holds the identifier that failed.
    missingId: {
      id = R.id.iv_online_status;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_back;
      ImageView ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarBack == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_right_image;
      ImageView ivToolbarRightImage = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarRightImage == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayoutCompat llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_status;
      LinearLayoutCompat llToolbarStatus = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarStatus == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new CommonToolBar2Binding(rootView, ivOnlineStatus, ivToolbarBack,
          ivToolbarRightImage, llToolbar, llToolbarStatus, tvOnlineStatus, tvToolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // tv_toolbar_title is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
