/*
 * Binds the two child views of the layout_double_box layout, a TextView and an ImageView, to final
 * fields on an instance whose root is a ConstraintLayout. The inflate overloads inflate the layout
 * and pass the root to bind, which finds both children by id and throws naming the first one
 * absent.
 */
package com.cb.homeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.homeui.R;

public final class LayoutDoubleBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coinNumTv;

  @NonNull
  public final ImageView imgDiamondReward;

  private LayoutDoubleBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView coinNumTv,
      @NonNull ImageView imgDiamondReward) {
    this.rootView = rootView;
    this.coinNumTv = coinNumTv;
    this.imgDiamondReward = imgDiamondReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoubleBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoubleBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_double_box, parent, false);
    // Requires a non-null parent when true; the inflater itself never attaches, so the view is
    // added once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoubleBoxBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If coin_num_tv is missing, id keeps that value, img_diamond_reward is never looked up, and
    // the error names coin_num_tv.
    missingId: {
      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.img_diamond_reward;
      ImageView imgDiamondReward = ViewBindings.findChildViewById(rootView, id);
      if (imgDiamondReward == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a ConstraintLayout.
      return new LayoutDoubleBoxBinding((ConstraintLayout) rootView, coinNumTv, imgDiamondReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
