/*
 * Wraps the activity_preview_photo layout, whose root is a RelativeLayout, and exposes its Banner,
 * its btnBack ImageView and two TextViews. inflate creates the view tree and passes it to bind.
 * bind finds the four children by ID and builds the binding, or throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.mineui.R;
import com.youth.banner.Banner;

/** Holds the views of activity_preview_photo. */
public final class ActivityPreviewPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvUnlock;

  /**
   * Private; bind is the only caller and has already checked all four views against null.
   */
  private ActivityPreviewPhotoBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner, @NonNull ImageView btnBack, @NonNull TextView tvIndicator, @NonNull TextView tvUnlock) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBack = btnBack;
    this.tvIndicator = tvIndicator;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_preview_photo, parent, false);
    // parent must be non-null here. The inflate call above never attaches, so this is the single
    // place the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out with id naming that view. Later lookups never
    // run, so only the first missing ID is reported.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching getRoot's return type; any other root type
      // throws ClassCastException.
      return new ActivityPreviewPhotoBinding((RelativeLayout) rootView, banner, btnBack, tvIndicator, tvUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
