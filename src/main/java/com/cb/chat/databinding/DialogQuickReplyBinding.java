/*
 * Wraps the views of the dialog_quick_reply layout in typed fields so callers can reach them
 * without their own lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each required child by id and hands the children, with the root cast to
 * ConstraintLayout, to the private constructor. A binding therefore exists only when all four
 * children were found. Callers then take the root from getRoot to show or attach it.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.chat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogQuickReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddReply;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout refreshBtn;

  @NonNull
  public final RecyclerView rvQuickReply;

  private DialogQuickReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddReply, @NonNull MagicIndicator magicIndicator,
      @NonNull LinearLayout refreshBtn, @NonNull RecyclerView rvQuickReply) {
    this.rootView = rootView;
    this.ivAddReply = ivAddReply;
    this.magicIndicator = magicIndicator;
    this.refreshBtn = refreshBtn;
    this.rvQuickReply = rvQuickReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent without
    // attaching the view. Attaching is done by addView below, and only when asked. If
    // attachToParent is true, parent must not be null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup. When a lookup returns null and the block is left, id still
      // holds the identifier that was missing, and no later lookup is tried.
      id = R.id.ivAddReply;
      ImageView ivAddReply = ViewBindings.findChildViewById(rootView, id);
      if (ivAddReply == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      LinearLayout refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.rvQuickReply;
      RecyclerView rvQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickReply == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, for example when
      // bind is given the root of some other layout.
      return new DialogQuickReplyBinding((ConstraintLayout) rootView, ivAddReply, magicIndicator,
          refreshBtn, rvQuickReply);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing refresh_btn
    // is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
