/*
 * Gives typed access to the activity_stranger layout: a LinearLayout root holding an ImageView, a
 * RecyclerView and a StateLayout. inflate builds the tree and passes it to bind. bind looks up the
 * three children once in field order and throws with the resource name of the first one not found.
 * Callers then read fixed final fields instead of searching the tree again.
 */
package com.cb.chat.databinding;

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

import com.cb.chat.R;
import com.ui.view.StateLayout;

public final class ActivityStrangerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearUnreadMsgBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  private ActivityStrangerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearUnreadMsgBtn, @NonNull RecyclerView recyclerView,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.clearUnreadMsgBtn = clearUnreadMsgBtn;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStrangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStrangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view. parent only provides LayoutParams, and
    // attaching is left to the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_stranger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStrangerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // Setting id before the lookup lets the code after the block name exactly which view was
      // absent.
      id = R.id.clear_unread_msg_btn;
      ImageView clearUnreadMsgBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearUnreadMsgBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The root cast is the last step. A tree whose three ids all resolve but whose root is not a
      // LinearLayout fails with ClassCastException instead of the missing-view message.
      return new ActivityStrangerBinding((LinearLayout) rootView, clearUnreadMsgBtn, recyclerView,
          stateLayout);
    }
    // id holds the last id tried, which is the one not found. getResourceName expands it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
