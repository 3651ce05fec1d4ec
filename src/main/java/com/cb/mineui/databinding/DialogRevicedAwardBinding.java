/*
 * Binds the dialog_reviced_award layout: a LinearLayout root with one TextView and one ImageView,
 * exposed as final fields. Both inflate overloads end in bind. bind finds the two children by ID
 * and builds the binding, or throws a NullPointerException naming the first ID it could not find.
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

/** Holds the views of dialog_reviced_award. */
public final class DialogRevicedAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID coin_num_tv must be a TextView or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TextView coinNumTv;

  @NonNull
  public final ImageView imgDiamondReward;

  private DialogRevicedAwardBinding(@NonNull LinearLayout rootView, @NonNull TextView coinNumTv, @NonNull ImageView imgDiamondReward) {
    this.rootView = rootView;
    this.coinNumTv = coinNumTv;
    this.imgDiamondReward = imgDiamondReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRevicedAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRevicedAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the explicit addView below does that only when asked, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reviced_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRevicedAwardBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups in order, coin_num_tv then img_diamond_reward; a null result breaks out with id
    // on that view.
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

      // The root must be a LinearLayout for this cast, otherwise it throws ClassCastException.
      return new DialogRevicedAwardBinding((LinearLayout) rootView, coinNumTv, imgDiamondReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name, for example one ending in
    // id/coin_num_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
