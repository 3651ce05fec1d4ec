/*
 * Wraps the views of the fragment_friend layout in typed fields. Its root is a SmartRefreshLayout
 * that also serves as the refreshLayout field. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks up eight children by id in order and takes the refresh layout
 * straight from the root. Any absent child stops the lookups and is reported by resource name in a
 * NullPointerException. As a result, the nine public view fields are all set once a binding
 * exists.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.chat.R;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.StateLayout;

public final class FragmentFriendBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RoundedImageView friendNewImg;

  @NonNull
  public final ConstraintLayout friendNewLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind fills this field with the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvNewCount;

  @NonNull
  public final View view;

  private FragmentFriendBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RoundedImageView friendNewImg, @NonNull ConstraintLayout friendNewLayout,
      @NonNull ImageView imageView2, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout,
      @NonNull TextView tvName, @NonNull ShapeTextView tvNewCount, @NonNull View view) {
    this.rootView = rootView;
    this.friendNewImg = friendNewImg;
    this.friendNewLayout = friendNewLayout;
    this.imageView2 = imageView2;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
    this.tvName = tvName;
    this.tvNewCount = tvNewCount;
    this.view = view;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView below attaches the view, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that, on a break, it names the first child that was
      // missing.
      id = R.id.friend_new_img;
      RoundedImageView friendNewImg = ViewBindings.findChildViewById(rootView, id);
      if (friendNewImg == null) {
        break missingId;
      }

      id = R.id.friend_new_layout;
      ConstraintLayout friendNewLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendNewLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // This layout uses the id recycler_view, not the recyclerView id looked up by the
      // conversation bindings.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // The refresh layout just above sets no id, because it cannot be missing. If the root is not
      // a SmartRefreshLayout, that cast throws ClassCastException instead of the missing-view
      // error.
      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_new_count;
      ShapeTextView tvNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCount == null) {
        break missingId;
      }

      // Declared as a plain View, so any view class under this id passes; only its absence fails.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object as refreshLayout, so both fields point
      // at one view.
      return new FragmentFriendBinding((SmartRefreshLayout) rootView, friendNewImg, friendNewLayout,
          imageView2, recyclerView, refreshLayout, stateLayout, tvName, tvNewCount, view);
    }
    // id holds whichever of the eight looked-up ids failed first; it never names the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
