/*
 * Wraps the quick-reply layout in a typed holder. `inflate` builds `R.layout.layout_quick_reply`
 * and passes the root to `bind`, which looks up three required children by ID and gives them, with
 * the root, to the private constructor. A holder exists only when all three views were found;
 * otherwise `bind` throws an exception that names the missing ID.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.chat.R;

/**
 * Binds layout_quick_reply.xml: bottomQuickReply, rvQuickReply, ivEditReply.
 */
public final class LayoutQuickReplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomQuickReply;

  @NonNull
  public final RecyclerView rvQuickReply;

  @NonNull
  public final ImageView ivEditReply;

  private LayoutQuickReplyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomQuickReply, @NonNull RecyclerView rvQuickReply, @NonNull ImageView ivEditReply) {
    this.rootView = rootView;
    this.bottomQuickReply = bottomQuickReply;
    this.rvQuickReply = rvQuickReply;
    this.ivEditReply = ivEditReply;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // the parent while adding stays under this method's control. If `attachToParent` is true and
    // `parent` is null, the `addView` call below throws a `NullPointerException`.
    View root = inflater.inflate(R.layout.layout_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_quick_reply;
      LinearLayout bottomQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (bottomQuickReply == null) {
        break missingId;
      }

      id = R.id.rv_quick_reply;
      RecyclerView rvQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickReply == null) {
        break missingId;
      }

      id = R.id.iv_edit_reply;
      ImageView ivEditReply = ViewBindings.findChildViewById(rootView, id);
      if (ivEditReply == null) {
        break missingId;
      }

      return new LayoutQuickReplyBinding((RelativeLayout) rootView, bottomQuickReply, rvQuickReply, ivEditReply);
    }
    // `id` still holds the last ID tried. For example, if `rv_quick_reply` is absent, the lookup
    // of `bottom_quick_reply` has already passed, and the message names `rv_quick_reply`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
