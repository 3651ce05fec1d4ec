/*
 * Binds a layout whose root is a single TextView. getRoot and tvQuickReplyDesc return that same
 * view, and bind does no child lookup, only a null check and a cast.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cb.chat.R;

public final class ItemQuickReplyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvQuickReplyDesc;

  private ItemQuickReplyBinding(@NonNull TextView rootView, @NonNull TextView tvQuickReplyDesc) {
    this.rootView = rootView;
    this.tvQuickReplyDesc = tvQuickReplyDesc;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickReplyBinding bind(@NonNull View rootView) {
    // A null root stops here with the message "rootView". Without this check, the cast below would
    // pass null into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView tvQuickReplyDesc = (TextView) rootView;

    return new ItemQuickReplyBinding((TextView) rootView, tvQuickReplyDesc);
  }
}
