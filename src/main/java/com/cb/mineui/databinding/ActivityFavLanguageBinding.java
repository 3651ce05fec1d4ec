/*
 * Binds activity_fav_language's back image, save text, RecyclerView and RelativeLayout title bar.
 * bind resolves back_btn, btn_save, recycler_view and title_view in that order under the given
 * root. It constructs the binding only if all four are present; otherwise it reports the first
 * absent id in a NullPointerException. The inflate overloads just inflate the layout and hand the
 * root to bind.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.mineui.R;

/** Holds the views of activity_fav_language. */
public final class ActivityFavLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * If title_view in the layout is not a RelativeLayout, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout titleView;

  private ActivityFavLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull TextView btnSave, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout titleView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnSave = btnSave;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the inflated root itself, which is what bind
    // needs; attaching happens only through addView.
    View root = inflater.inflate(R.layout.activity_fav_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // recycler_view is also an id in activity_blacklist and activity_language. The lookup is
      // scoped to rootView, so only this layout's view is found.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityFavLanguageBinding((LinearLayout) rootView, backBtn, btnSave, recyclerView, titleView);
    }
    // Control reaches here only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
