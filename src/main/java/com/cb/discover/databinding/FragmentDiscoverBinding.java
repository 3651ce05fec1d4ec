/*
 * Binds the discover fragment's title, recycler and ad-info image under a `ConstraintLayout` root.
 * `inflate` builds `R.layout.fragment_discover` and hands the root to `bind`. `bind` resolves
 * `ad_info_img`, `recyclerView` and `tvTitle` in that order and returns a holder only when all
 * three are present; otherwise it throws, naming the first miss.
 */
package com.cb.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.discover.R;

/** Holds the views of fragment_discover. */
public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView adInfoImg;

  private FragmentDiscoverBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView recyclerView, @NonNull ImageView adInfoImg) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.recyclerView = recyclerView;
    this.adInfoImg = adInfoImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only. The explicit `addView` below attaches
    // the view, and it requires `parent` to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked alphabetically, not in field order. If both the recycler and the title are
    // absent, only `recyclerView` is reported, because the block exits at the first null.
    missingId: {
      id = R.id.ad_info_img;
      ImageView adInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (adInfoImg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a `ConstraintLayout` for this cast. Arguments follow the constructor's
      // parameter order.
      return new FragmentDiscoverBinding((ConstraintLayout) rootView, tvTitle, recyclerView, adInfoImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
