/*
 * Gives typed access to the ten views of the common_tool_bar layout, among them the title, back
 * button, right-side image and text, status row and coin count. inflate places the layout's views
 * inside the caller's parent and binds against that parent. bind can also be called directly on an
 * existing view. It looks up each view by id in a fixed order and constructs the binding only if
 * all ten are present.
 */
package com.library.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.library.common.R;

public final class CommonToolBarBinding implements ViewBinding {
  /**
   * Holds the view passed to bind and returned by getRoot; after inflate it is the parent the
   * caller supplied, not a separate inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ImageView toolBarRightImage;

  @NonNull
  public final TextView toolBarRightText;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageView toolbarBackImage;

  @NonNull
  public final RelativeLayout toolbarBackLayout;

  @NonNull
  public final TextView tvCoinCount;

  /**
   * Private so instances come only from bind, which reaches this call only after checking that
   * every argument is non-null.
   */
  private CommonToolBarBinding(@NonNull View rootView, @NonNull ImageView statusImg,
      @NonNull LinearLayout statusLayout, @NonNull TextView statusTv,
      @NonNull ImageView toolBarRightImage, @NonNull TextView toolBarRightText,
      @NonNull TextView toolBarTitle, @NonNull RelativeLayout toolbar,
      @NonNull ImageView toolbarBackImage, @NonNull RelativeLayout toolbarBackLayout,
      @NonNull TextView tvCoinCount) {
    this.rootView = rootView;
    this.statusImg = statusImg;
    this.statusLayout = statusLayout;
    this.statusTv = statusTv;
    this.toolBarRightImage = toolBarRightImage;
    this.toolBarRightText = toolBarRightText;
    this.toolBarTitle = toolBarTitle;
    this.toolbar = toolbar;
    this.toolbarBackImage = toolbarBackImage;
    this.toolbarBackLayout = toolbarBackLayout;
    this.tvCoinCount = tvCoinCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a message naming the argument, since the annotation
    // alone does not stop a null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it, so the following bind searches
    // parent for the ids.
    inflater.inflate(R.layout.common_tool_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonToolBarBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, when one fails, it identifies the view that was not
    // found.
    int id;
    // Lookups run in this order and stop at the first miss. If both status_img and tvCoinCount
    // were absent, the break happens at status_img and only that id is reported.
    missingId: {
      id = R.id.status_img;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.toolBarRightImage;
      ImageView toolBarRightImage = ViewBindings.findChildViewById(rootView, id);
      if (toolBarRightImage == null) {
        break missingId;
      }

      id = R.id.toolBarRightText;
      TextView toolBarRightText = ViewBindings.findChildViewById(rootView, id);
      if (toolBarRightText == null) {
        break missingId;
      }

      id = R.id.toolBarTitle;
      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBackImage;
      ImageView toolbarBackImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackImage == null) {
        break missingId;
      }

      id = R.id.toolbarBackLayout;
      RelativeLayout toolbarBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackLayout == null) {
        break missingId;
      }

      id = R.id.tvCoinCount;
      TextView tvCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinCount == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so no field of the new binding is null.
      return new CommonToolBarBinding(rootView, statusImg, statusLayout, statusTv, toolBarRightImage,
          toolBarRightText, toolBarTitle, toolbar, toolbarBackImage, toolbarBackLayout, tvCoinCount);
    }
    // Resolves the failing id to its package:type/entry resource name, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
