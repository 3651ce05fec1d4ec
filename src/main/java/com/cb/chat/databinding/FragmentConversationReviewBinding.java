/*
 * Wraps the views of the fragment_conversation_review layout in typed fields. Its root is a
 * ShapeConstraintLayout and it has three required children. The inflate overloads inflate the
 * layout and pass the root to bind. bind checks the children in order and throws on the first
 * absent one, so the constructor only ever receives non-null views.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.chat.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.ui.view.RecyclerViewAtViewPager2;
import com.ui.view.StateLayout;

public final class FragmentConversationReviewBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  @NonNull
  public final StateLayout stateLayout;

  private FragmentConversationReviewBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView appNameTv, @NonNull RecyclerViewAtViewPager2 recyclerView,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent only shapes the layout params. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_conversation_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_name_tv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      // The same id name, recyclerView, is looked up in fragment_conversation. Each binding
      // searches only its own root, so the two do not clash. Here the view must be a
      // RecyclerViewAtViewPager2, or the assignment throws ClassCastException.
      id = R.id.recyclerView;
      RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If state_layout is missing after the first two were found, id holds R.id.state_layout and
      // the message ends with that name.
      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The root is cast to ShapeConstraintLayout to match getRoot.
      return new FragmentConversationReviewBinding((ShapeConstraintLayout) rootView, appNameTv,
          recyclerView, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
