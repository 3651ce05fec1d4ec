/*
 * Binds the main_bottom_layout content after it has been inflated straight into a caller-supplied
 * parent, so the binding's root is that parent rather than a view of its own. It exposes a card
 * container, four LottieAnimationView fields, four areas held as plain View, a message count text
 * and one more plain view. The only inflate overload requires a parent and always attaches into
 * it, then calls bind on that parent. bind checks eleven ids in order and throws on the first
 * missing one.
 */
package com.cb.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.main.R;

public final class MainBottomLayoutBinding implements ViewBinding {
  /**
   * Held as a plain View because it is whatever bind was given; after inflate it is the parent
   * ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout bottomCardView;

  @NonNull
  public final LottieAnimationView lottieViewDiscover;

  @NonNull
  public final LottieAnimationView lottieViewHome;

  @NonNull
  public final LottieAnimationView lottieViewMessage;

  @NonNull
  public final LottieAnimationView lottieViewMine;

  /**
   * The four rl fields are typed as plain View, so any view class is accepted under those ids;
   * code needing a layout type must cast.
   */
  @NonNull
  public final View rlDiscover;

  @NonNull
  public final View rlHome;

  @NonNull
  public final View rlMessage;

  @NonNull
  public final View rlMine;

  @NonNull
  public final TextView tvNewMessageCount;

  @NonNull
  public final View vCountDown;

  private MainBottomLayoutBinding(@NonNull View rootView, @NonNull ConstraintLayout bottomCardView,
      @NonNull LottieAnimationView lottieViewDiscover, @NonNull LottieAnimationView lottieViewHome,
      @NonNull LottieAnimationView lottieViewMessage, @NonNull LottieAnimationView lottieViewMine,
      @NonNull View rlDiscover, @NonNull View rlHome, @NonNull View rlMessage,
      @NonNull View rlMine, @NonNull TextView tvNewMessageCount, @NonNull View vCountDown) {
    this.rootView = rootView;
    this.bottomCardView = bottomCardView;
    this.lottieViewDiscover = lottieViewDiscover;
    this.lottieViewHome = lottieViewHome;
    this.lottieViewMessage = lottieViewMessage;
    this.lottieViewMine = lottieViewMine;
    this.rlDiscover = rlDiscover;
    this.rlHome = rlHome;
    this.rlMessage = rlMessage;
    this.rlMine = rlMine;
    this.tvNewMessageCount = tvNewMessageCount;
    this.vCountDown = vCountDown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Turns a null parent into a NullPointerException with message "parent" before inflating, even
    // though the parameter is annotated NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent;
    // the returned view is not used because bind then searches parent itself.
    inflater.inflate(R.layout.main_bottom_layout, parent);
    // Binding parent makes getRoot of the result return parent.
    return bind(parent);
  }

  @NonNull
  public static MainBottomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Eleven lookups run in the order written and stop at the first null; if rl_home and
    // v_count_down are both absent, the message names rl_home because it is checked first.
    missingId: {
      id = R.id.bottom_card_view;
      ConstraintLayout bottomCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardView == null) {
        break missingId;
      }

      id = R.id.lottieView_discover;
      LottieAnimationView lottieViewDiscover = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewDiscover == null) {
        break missingId;
      }

      id = R.id.lottieView_home;
      LottieAnimationView lottieViewHome = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewHome == null) {
        break missingId;
      }

      id = R.id.lottieView_message;
      LottieAnimationView lottieViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewMessage == null) {
        break missingId;
      }

      id = R.id.lottieView_mine;
      LottieAnimationView lottieViewMine = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewMine == null) {
        break missingId;
      }

      id = R.id.rl_discover;
      View rlDiscover = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscover == null) {
        break missingId;
      }

      id = R.id.rl_home;
      View rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_message;
      View rlMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlMessage == null) {
        break missingId;
      }

      id = R.id.rl_mine;
      View rlMine = ViewBindings.findChildViewById(rootView, id);
      if (rlMine == null) {
        break missingId;
      }

      id = R.id.tv_new_message_count;
      TextView tvNewMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMessageCount == null) {
        break missingId;
      }

      id = R.id.v_count_down;
      View vCountDown = ViewBindings.findChildViewById(rootView, id);
      if (vCountDown == null) {
        break missingId;
      }

      // No cast here: rootView is stored as given, so bind accepts a root of any View type.
      return new MainBottomLayoutBinding(rootView, bottomCardView, lottieViewDiscover,
          lottieViewHome, lottieViewMessage, lottieViewMine, rlDiscover, rlHome, rlMessage, rlMine,
          tvNewMessageCount, vCountDown);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
