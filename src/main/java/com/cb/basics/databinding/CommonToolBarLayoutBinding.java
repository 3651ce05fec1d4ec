/*
 * Binds the five tool bar views of common_tool_bar_layout to fields in one pass. inflate adds the
 * layout's views straight into the given parent and then binds that parent, while bind works on
 * any view that already holds them. Either way, a missing view throws rather than leaving a null
 * field.
 */
package com.cb.basics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.basics.R;

/**
 * Binding for common_tool_bar_layout, a merge layout: the views are found under the view passed to
 * bind, usually the root of the page that includes the tool bar.
 */
public final class CommonToolBarLayoutBinding implements ViewBinding {
  /**
   * For a binding made by inflate, this is the parent passed in, and getRoot returns it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView toolBarRightImage;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final ImageView toolbarBackImage;

  @NonNull
  public final RelativeLayout toolbarBackLayout;

  private CommonToolBarLayoutBinding(@NonNull View rootView, @NonNull ImageView toolBarRightImage,
      @NonNull TextView toolBarTitle, @NonNull RelativeLayout toolbar,
      @NonNull ImageView toolbarBackImage, @NonNull RelativeLayout toolbarBackLayout) {
    this.rootView = rootView;
    this.toolBarRightImage = toolBarRightImage;
    this.toolBarTitle = toolBarTitle;
    this.toolbar = toolbar;
    this.toolbarBackImage = toolbarBackImage;
    this.toolbarBackLayout = toolbarBackLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so a null parent is rejected here, since the views
    // can only be inflated into a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing the parent attaches the inflated views to it, so bind searches the parent itself.
    inflater.inflate(R.layout.common_tool_bar_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonToolBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is set before each lookup, so a break leaves id naming the missing view.
    // If toolbar is absent, the two lookups before it succeed and id stays R.id.toolbar.
    missingId: {
      id = R.id.toolBarRightImage;
      ImageView toolBarRightImage = ViewBindings.findChildViewById(rootView, id);
      if (toolBarRightImage == null) {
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

      return new CommonToolBarLayoutBinding(rootView, toolBarRightImage, toolBarTitle, toolbar,
          toolbarBackImage, toolbarBackLayout);
    }
    // getResourceName turns the id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
