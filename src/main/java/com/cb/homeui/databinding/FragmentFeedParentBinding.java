/*
 * Binds the fragment_feed_parent layout, whose root is a ConstraintLayout, to ten typed view
 * fields. inflate inflates the layout, attaches it to a parent if asked, and passes the root to
 * bind. bind looks up each of the ten views by id in a fixed order. It then either constructs the
 * binding through the private constructor or throws, naming the first missing view. Callers that
 * already hold an inflated view can use bind on its own. The fields are final, so a binding refers
 * to one view tree for its whole life.
 */
package com.cb.homeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.homeui.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentFeedParentBinding implements ViewBinding {
  /**
   * The view bind received, typed as ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView countryRecyclerview;

  @NonNull
  public final LottieAnimationView dayBoxBtn;

  @NonNull
  public final TextView dayBoxStatusTv;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final AppCompatImageView ivFilter;

  @NonNull
  public final ImageButton rankBtn;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Only bind calls this, and only after all ten lookups returned a view, so none of the public
   * fields can be null.
   */
  private FragmentFeedParentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView appNameTv,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView countryRecyclerview,
      @NonNull LottieAnimationView dayBoxBtn, @NonNull TextView dayBoxStatusTv,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull AppCompatImageView ivFilter,
      @NonNull ImageButton rankBtn, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appNameTv = appNameTv;
    this.coordinatorLayout = coordinatorLayout;
    this.countryRecyclerview = countryRecyclerview;
    this.dayBoxBtn = dayBoxBtn;
    this.dayBoxStatusTv = dayBoxStatusTv;
    this.fragmentContainerView = fragmentContainerView;
    this.ivFilter = ivFilter;
    this.rankBtn = rankBtn;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false, so the root is neither attached nor given
   * layout params from a parent.
   */
  @NonNull
  public static FragmentFeedParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from the parent while still returning the layout's own root, which bind needs to cast
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_feed_parent, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedParentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Views are checked in the order below, so when several are missing the message reports the
    // earliest in this list; if both day_box_btn and rank_btn are absent, the break happens at
    // day_box_btn and rank_btn is never looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_name_tv;
      TextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.country_recyclerview;
      RecyclerView countryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (countryRecyclerview == null) {
        break missingId;
      }

      id = R.id.day_box_btn;
      LottieAnimationView dayBoxBtn = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxBtn == null) {
        break missingId;
      }

      id = R.id.day_box_status_tv;
      TextView dayBoxStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxStatusTv == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      AppCompatImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.rank_btn;
      ImageButton rankBtn = ViewBindings.findChildViewById(rootView, id);
      if (rankBtn == null) {
        break missingId;
      }

      // Last of the ten lookups; reaching the constructor below means every earlier check passed.
      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind has another class, even when
      // all ten children were found.
      return new FragmentFeedParentBinding((ConstraintLayout) rootView, appBarLayout, appNameTv,
          coordinatorLayout, countryRecyclerview, dayBoxBtn, dayBoxStatusTv, fragmentContainerView,
          ivFilter, rankBtn, topLayout);
    }
    // The id kept from the failed step is resolved to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a binding
    // with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
