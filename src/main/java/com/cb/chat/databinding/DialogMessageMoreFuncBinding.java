/*
 * Inflates or wraps the dialog_message_more_func view tree and exposes its root LinearLayout plus
 * two ImageViews and two TextViews as final fields. Callers use inflate, which always passes the
 * new root to bind, or call bind directly on an existing tree. bind checks the four IDs one after
 * another and stops at the first absent one with an exception naming it. A returned binding
 * therefore has every field set for its whole lifetime.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.chat.R;

/**
 * Binds dialog_message_more_func.xml: ivTopSwitch, imageSwitch, deleteHistoryBtn, cancelBtn.
 */
public final class DialogMessageMoreFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTopSwitch;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final TextView deleteHistoryBtn;

  @NonNull
  public final TextView cancelBtn;

  private DialogMessageMoreFuncBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTopSwitch, @NonNull ImageView imageSwitch, @NonNull TextView deleteHistoryBtn, @NonNull TextView cancelBtn) {
    this.rootView = rootView;
    this.ivTopSwitch = ivTopSwitch;
    this.imageSwitch = imageSwitch;
    this.deleteHistoryBtn = deleteHistoryBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageMoreFuncBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and never attaches, so the root gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageMoreFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message_more_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageMoreFuncBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, so lookups after
    // the failing one are skipped.
    missingId: {
      id = R.id.iv_top_switch;
      ImageView ivTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSwitch == null) {
        break missingId;
      }

      id = R.id.image_switch;
      ImageView imageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.delete_history_btn;
      TextView deleteHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteHistoryBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a LinearLayout. Otherwise a
      // ClassCastException is thrown, even though all four children were found.
      return new DialogMessageMoreFuncBinding((LinearLayout) rootView, ivTopSwitch, imageSwitch, deleteHistoryBtn, cancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
