/*
 * Binds popup_language_filter_a, a ConstraintLayout holding one RecyclerView with id recyclerView.
 * The inflate overloads inflate the layout, optionally add it to a parent, and hand the root to
 * bind. bind looks up the list and fails with a NullPointerException naming the missing id if it
 * is absent.
 */
package com.cb.homeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.homeui.R;

/** Holds the views of popup_language_filter_a. */
public final class PopupLanguageFilterABinding implements ViewBinding {
  /**
   * Backs getRoot; bind stores the same view here and in rootView.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private PopupLanguageFilterABinding(@NonNull ConstraintLayout rootView_, @NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static PopupLanguageFilterABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLanguageFilterABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only, and the view is added below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_language_filter_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLanguageFilterABinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both fields get the same cast root; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new PopupLanguageFilterABinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, recyclerView);
    }
    // Reached only through break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
