/*
 * Collects seven required views of the private media screen into final fields on a FrameLayout
 * root: the list, a title bar with two image buttons, and a guide group with an image and a text.
 * inflate goes through bind, which looks the views up one by one and gives up at the first absent
 * id by throwing a NullPointerException with that id's resource name. Callers can therefore rely
 * on every field of a returned binding being non-null.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.chat.R;

/**
 * Binds activity_private_media.xml: recyclerView, titleBar, backBtn, reportBtn, guideLayout, guideImg1, guideTv1.
 */
public final class ActivityPrivateMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView reportBtn;

  @NonNull
  public final LinearLayout guideLayout;

  @NonNull
  public final ImageView guideImg1;

  @NonNull
  public final TextView guideTv1;

  private ActivityPrivateMediaBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout titleBar, @NonNull ImageView backBtn, @NonNull ImageView reportBtn, @NonNull LinearLayout guideLayout, @NonNull ImageView guideImg1, @NonNull TextView guideTv1) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.backBtn = backBtn;
    this.reportBtn = reportBtn;
    this.guideLayout = guideLayout;
    this.guideImg1 = guideImg1;
    this.guideTv1 = guideTv1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the result rooted at the layout's own root view, which
    // bind then casts; because attaching is done separately, the returned binding never wraps the
    // parent.
    View root = inflater.inflate(R.layout.activity_private_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateMediaBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups follow in a fixed order. Since id is reassigned before each one, a layout
    // lacking both the title bar and the guide image reports title_bar, the earlier of the two.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.report_btn;
      ImageView reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      // The guide views are required just like the others; a layout variant without them makes
      // bind throw rather than leave these fields null.
      id = R.id.guide_layout;
      LinearLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.guide_img1;
      ImageView guideImg1 = ViewBindings.findChildViewById(rootView, id);
      if (guideImg1 == null) {
        break missingId;
      }

      id = R.id.guide_tv1;
      TextView guideTv1 = ViewBindings.findChildViewById(rootView, id);
      if (guideTv1 == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so this layout's top-level element must be one.
      return new ActivityPrivateMediaBinding((FrameLayout) rootView, recyclerView, titleBar, backBtn, reportBtn, guideLayout, guideImg1, guideTv1);
    }
    // Converts the numeric id into its resource name for the message; this runs only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
