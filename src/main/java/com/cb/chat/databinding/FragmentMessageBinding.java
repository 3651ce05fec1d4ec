/*
 * Gives typed access to the views of the fragment_message layout, so callers need no lookups of
 * their own. Either inflate method builds the view tree and hands it to bind; bind can also be
 * called directly on a tree that is already inflated. bind finds each required child by id in a
 * fixed order and builds the binding only when all are present. Otherwise it throws, naming the
 * first id it could not find. Every field is final and is set once by the private constructor.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cb.chat.R;
import com.ui.view.BroadcastView;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final ImageButton clearHistoryBtn;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout llTablayout;

  /**
   * This is not found by a child lookup; bind sets it by casting the root view itself, so it
   * always equals rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textTabFriend;

  @NonNull
  public final TextView textTabMessage;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull BroadcastView broadcastView, @NonNull ImageButton clearHistoryBtn,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout llTablayout,
      @NonNull RelativeLayout root, @NonNull TextView textTabFriend,
      @NonNull TextView textTabMessage, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.broadcastView = broadcastView;
    this.clearHistoryBtn = clearHistoryBtn;
    this.coordinatorLayout = coordinatorLayout;
    this.llTablayout = llTablayout;
    this.root = root;
    this.textTabFriend = textTabFriend;
    this.textTabMessage = textTabMessage;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the new root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but not attaching lets the inflater build the root's layout params from
    // that parent; attaching is a separate step below.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException, so
      // callers who attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.broadcast_view;
      // findChildViewById searches below rootView, not rootView itself, and its result is cast to
      // the declared type on assignment, so a view of the wrong type throws ClassCastException
      // instead of breaking out.
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.clear_history_btn;
      ImageButton clearHistoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryBtn == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ll_tablayout;
      ConstraintLayout llTablayout = ViewBindings.findChildViewById(rootView, id);
      if (llTablayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a RelativeLayout fails here
      // with a ClassCastException, before the last three lookups run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.text_tab_friend;
      TextView textTabFriend = ViewBindings.findChildViewById(rootView, id);
      if (textTabFriend == null) {
        break missingId;
      }

      id = R.id.text_tab_message;
      TextView textTabMessage = ViewBindings.findChildViewById(rootView, id);
      if (textTabMessage == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null, so no @NonNull field is ever left
      // empty.
      return new FragmentMessageBinding((RelativeLayout) rootView, broadcastView, clearHistoryBtn,
          coordinatorLayout, llTablayout, root, textTabFriend, textTabMessage, viewPager2);
    }
    // Reached only through a break; turns the numeric id into its package:type/entry resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
