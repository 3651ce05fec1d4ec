/*
 * Binds a do-not-disturb dialog layout whose close and confirm controls are TextViews under a
 * LinearLayout root. Either inflate overload inflates the layout and passes it to bind, which
 * looks up close_btn and then confirm_btn and returns a binding only when both are found.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.chat.R;

/**
 * Binds dialog_do_not_disturb.xml: closeBtn, confirmBtn.
 */
public final class DialogDoNotDisturbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  private DialogDoNotDisturbBinding(@NonNull LinearLayout rootView, @NonNull TextView closeBtn, @NonNull TextView confirmBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, and addView attaches only when
    // attachToParent is true, so the root is never added twice.
    View root = inflater.inflate(R.layout.dialog_do_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoNotDisturbBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction and falls through to the throw, carrying the id
    // of the lookup that returned null.
    missingId: {
      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // Both views were found; the cast assumes the layout's root element is a LinearLayout.
      return new DialogDoNotDisturbBinding((LinearLayout) rootView, closeBtn, confirmBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
