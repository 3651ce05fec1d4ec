/*
 * Inflates or wraps the dialog_message_clear_history view tree and keeps final, typed references
 * to its root LinearLayout and three of its child views. Both inflate overloads end in bind, which
 * is also the entry point for a view tree built elsewhere. bind resolves each ID in a fixed order
 * and either returns a fully populated binding or throws, so a returned instance never holds a
 * null view.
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
 * Binds dialog_message_clear_history.xml: ivCheck, closeBtn, confirmBtn.
 */
public final class DialogMessageClearHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private DialogMessageClearHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull ImageView closeBtn, @NonNull TextView confirmBtn) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageClearHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageClearHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root without attaching it.
    // Attachment happens below, and if attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.dialog_message_clear_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageClearHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      return new DialogMessageClearHistoryBinding((LinearLayout) rootView, ivCheck, closeBtn, confirmBtn);
    }
    // id still holds the ID whose lookup failed, so the message names the first missing view: if
    // iv_check is found but close_btn is not, it ends in id/close_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
