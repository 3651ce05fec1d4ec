/*
 * Inflates the dialog_first_charge layout and keeps typed references to its root ConstraintLayout
 * and thirteen child views. The field names and types match DialogCharge8302Binding, but the
 * layout resource differs. Both inflate overloads lead to bind. Bind resolves each id in
 * declaration order, returns a binding only when all are present, and otherwise throws with the
 * first missing id. The references are final and set once, so callers may hold the binding for as
 * long as the view lives.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.storeui.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.ui.view.CountDownView;

/**
 * Constructed only inside bind, because the constructor is private, so a caller never sees a
 * partly filled binding.
 */
public final class DialogFirstChargeBinding implements ViewBinding {
  /**
   * Hidden behind getRoot, which returns it as ConstraintLayout rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ShapeConstraintLayout cslProduct;

  @NonNull
  public final ConstraintLayout cslRealContent;

  @NonNull
  public final ShapeTextView discountPriceTv;

  @NonNull
  public final TextView giveProductTv;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivWholeBg;

  @NonNull
  public final LinearLayoutCompat llCountDown;

  @NonNull
  public final LinearLayoutCompat llDiscount;

  @NonNull
  public final TextView productTv;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final CountDownView tvCountDown;

  @NonNull
  public final TextView tvDiscount;

  private DialogFirstChargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ShapeConstraintLayout cslProduct, @NonNull ConstraintLayout cslRealContent,
      @NonNull ShapeTextView discountPriceTv, @NonNull TextView giveProductTv,
      @NonNull ImageView ivCoin, @NonNull ImageView ivWholeBg,
      @NonNull LinearLayoutCompat llCountDown, @NonNull LinearLayoutCompat llDiscount,
      @NonNull TextView productTv, @NonNull ImageView topImg, @NonNull CountDownView tvCountDown,
      @NonNull TextView tvDiscount) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.cslProduct = cslProduct;
    this.cslRealContent = cslRealContent;
    this.discountPriceTv = discountPriceTv;
    this.giveProductTv = giveProductTv;
    this.ivCoin = ivCoin;
    this.ivWholeBg = ivWholeBg;
    this.llCountDown = llCountDown;
    this.llDiscount = llDiscount;
    this.productTv = productTv;
    this.topImg = topImg;
    this.tvCountDown = tvCountDown;
    this.tvDiscount = tvDiscount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no container layout params and leaves it
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only shapes the layout params, and
    // attaching is left to the addView call.
    View root = inflater.inflate(R.layout.dialog_first_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, the exception comes after any addView, so the root may
    // already be in parent.
    return bind(root);
  }

  @NonNull
  public static DialogFirstChargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups search below rootView, and each result is cast to the declared field type, so a
      // wrong view class under a known id raises ClassCastException at that step.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.cslProduct;
      ShapeConstraintLayout cslProduct = ViewBindings.findChildViewById(rootView, id);
      if (cslProduct == null) {
        break missingId;
      }

      id = R.id.cslRealContent;
      ConstraintLayout cslRealContent = ViewBindings.findChildViewById(rootView, id);
      if (cslRealContent == null) {
        break missingId;
      }

      id = R.id.discount_price_tv;
      ShapeTextView discountPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceTv == null) {
        break missingId;
      }

      id = R.id.give_product_tv;
      TextView giveProductTv = ViewBindings.findChildViewById(rootView, id);
      if (giveProductTv == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivWholeBg;
      ImageView ivWholeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWholeBg == null) {
        break missingId;
      }

      id = R.id.llCountDown;
      LinearLayoutCompat llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.llDiscount;
      LinearLayoutCompat llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.product_tv;
      TextView productTv = ViewBindings.findChildViewById(rootView, id);
      if (productTv == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      CountDownView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      // Succeeds only when the top-level view is a ConstraintLayout; otherwise this cast fails
      // after every lookup has passed.
      return new DialogFirstChargeBinding((ConstraintLayout) rootView, closeBtn, cslProduct,
          cslRealContent, discountPriceTv, giveProductTv, ivCoin, ivWholeBg, llCountDown,
          llDiscount, productTv, topImg, tvCountDown, tvDiscount);
    }
    // Example: if tvCountDown and tvDiscount are both absent, id holds R.id.tvCountDown here
    // because that check runs first, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
