/*
 * Inflates the dialog_charge_coin layout and binds its root ConstraintLayout and five child views
 * to final fields, among them a RecyclerView and a ShapeConstraintLayout. Both inflate overloads
 * funnel into bind. Bind resolves the ids in a fixed order and either returns a complete binding
 * or throws for the first id it cannot find.
 */
package com.cb.storeui.databinding;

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

import com.cb.storeui.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * The private constructor leaves bind as the only way to get an instance, and only after all five
 * views are found.
 */
public final class DialogChargeCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView coinRecycler;

  @NonNull
  public final ShapeConstraintLayout contentLayout;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final TextView vipPrivilegeTipTv;

  private DialogChargeCoinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull RecyclerView coinRecycler, @NonNull ShapeConstraintLayout contentLayout,
      @NonNull ImageView topImg, @NonNull TextView vipPrivilegeTipTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.coinRecycler = coinRecycler;
    this.contentLayout = contentLayout;
    this.topImg = topImg;
    this.vipPrivilegeTipTv = vipPrivilegeTipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done by the explicit addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_charge_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargeCoinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // If the view under coin_recycler is not a RecyclerView, the generic cast throws
      // ClassCastException instead of treating the view as missing.
      id = R.id.coin_recycler;
      RecyclerView coinRecycler = ViewBindings.findChildViewById(rootView, id);
      if (coinRecycler == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ShapeConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.vip_privilege_tip_tv;
      TextView vipPrivilegeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivilegeTipTv == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root class makes this cast
      // throw after the lookups succeed.
      return new DialogChargeCoinBinding((ConstraintLayout) rootView, closeBtn, coinRecycler,
          contentLayout, topImg, vipPrivilegeTipTv);
    }
    // Example: if vip_privilege_tip_tv is absent but the other four views are present, id still
    // equals R.id.vip_privilege_tip_tv here, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
