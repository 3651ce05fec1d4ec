/*
 * Binds the dialog_phone_area_code layout: a LinearLayout root with one ImageView and one
 * RecyclerView. inflate builds the tree and hands it to bind. bind looks up both children by ID
 * and returns the binding, or throws a NullPointerException naming whichever one it could not find
 * first.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.mineui.R;

/** Holds the views of dialog_phone_area_code. */
public final class DialogPhoneAreaCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Found by ID only; the caller must set a layout manager and an adapter before it shows any
   * rows.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private DialogPhoneAreaCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching is done separately below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_phone_area_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneAreaCodeBinding bind(@NonNull View rootView) {
    int id;
    // close_btn is checked before recycler_view, so if both are absent the message names
    // close_btn.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires a LinearLayout root and otherwise throws
      // ClassCastException.
      return new DialogPhoneAreaCodeBinding((LinearLayout) rootView, closeBtn, recyclerView);
    }
    // Reached only by a break, with id on the missing view; its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
