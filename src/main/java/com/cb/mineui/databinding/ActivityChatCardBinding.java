/*
 * Binds activity_chat_card's send-button TextView, back image and card-count text to typed fields.
 * Callers can inflate through either inflate overload or pass an existing root to bind. Every
 * route runs the same ordered lookups and yields a binding only when btn_send, iv_back and
 * tv_chat_card_num are all found.
 */
package com.cb.mineui.databinding;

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
import com.cb.mineui.R;

/** Holds the views of activity_chat_card. */
public final class ActivityChatCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvChatCardNum;

  private ActivityChatCardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend, @NonNull ImageView ivBack, @NonNull TextView tvChatCardNum) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivBack = ivBack;
    this.tvChatCardNum = tvChatCardNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send;
      // findChildViewById searches the root's descendants, so an id set on the root view itself is
      // not matched.
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // Lookups run in field order. If both iv_back and tv_chat_card_num are absent, the message
      // names only iv_back.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_chat_card_num;
      TextView tvChatCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChatCardNum == null) {
        break missingId;
      }

      return new ActivityChatCardBinding((LinearLayout) rootView, btnSend, ivBack, tvChatCardNum);
    }
    // Only the first missing id is reported, so supplying it may reveal the next missing one on
    // the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
